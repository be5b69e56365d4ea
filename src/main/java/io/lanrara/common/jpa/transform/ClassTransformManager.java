/*
 * Runs as a class-load transformer over raw class bytes with Javassist's bytecode API. It edits
 * only classes carrying a runtime-visible @Entity and returns new bytes only when some field
 * changed; null leaves the class as loaded. Classes already loaded before registration are never
 * rewritten, so the transformer must be in place before entities load.
 */
package io.lanrara.common.jpa.transform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.instrument.ClassFileTransformer;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.FieldInfo;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.EnumMemberValue;
import javassist.bytecode.annotation.IntegerMemberValue;
import javassist.bytecode.annotation.MemberValue;
import javassist.bytecode.annotation.StringMemberValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Rewrites the annotations of @Entity classes as they load: @IdGenerator on the @Id field becomes a table generated id
 * (one shared sequence table) in the named column, and @Text becomes @Lob.
 */
@Component("classTransformManager")
public class ClassTransformManager implements ClassFileTransformer {

    private static final Logger log = LoggerFactory.getLogger(ClassTransformManager.class);

    /**
     * All generated ids share this one table, with one row per generator name holding that
     * generator's next value.
     */
    public static final String SEQUENCE_TABLE = "T_SEQUENCE";
    public static final String SEQUENCE_NAME_COLUMN = "SEQUENCE_NAME";
    public static final String SEQUENCE_VALUE_COLUMN = "NEXT_VAL";

    private static final String ENTITY = "javax.persistence.Entity";
    private static final String ID = "javax.persistence.Id";
    private static final String COLUMN = "javax.persistence.Column";
    private static final String ID_GENERATOR = "io.lanrara.common.jpa.domain.annotation.IdGenerator";
    private static final String TEXT = "io.lanrara.common.jpa.domain.annotation.Text";
    private static final String ENTITY_DESCRIPTOR = "Ljavax/persistence/Entity;";

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // Redefined classes are skipped, so only first loads are rewritten. ISO-8859-1 maps each
        // byte to one char, so a plain substring search finds the ASCII descriptor without
        // parsing. Classes that merely reference Entity also pass this check, hence the second
        // one.
        if (classBeingRedefined != null || !new String(classfileBuffer, StandardCharsets.ISO_8859_1).contains(ENTITY_DESCRIPTOR)) {
            return null;
        }
        try {
            ClassFile classFile = new ClassFile(new DataInputStream(new ByteArrayInputStream(classfileBuffer)));
            // JPA annotations are RUNTIME-retained, so they sit in the visible annotations
            // attribute.
            AnnotationsAttribute classAnnotations = (AnnotationsAttribute) classFile.getAttribute(AnnotationsAttribute.visibleTag);
            if (classAnnotations == null || classAnnotations.getAnnotation(ENTITY) == null) {
                return null;
            }
            boolean changed = false;
            for (FieldInfo field : classFile.getFields()) {
                AnnotationsAttribute annotations = (AnnotationsAttribute) field.getAttribute(AnnotationsAttribute.visibleTag);
                if (annotations != null) {
                    // The non-short-circuit |= runs both rewrites on every field and keeps changed
                    // true once any field changed.
                    changed |= transformIdGenerator(annotations, classFile.getConstPool());
                    changed |= transformText(annotations, classFile.getConstPool());
                }
            }
            if (!changed) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            classFile.write(new DataOutputStream(out));
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure is logged and the class loads unchanged, with its original annotations.
            log.error("Unable to transform the entity class " + className, e);
            return null;
        }
    }

    protected boolean transformIdGenerator(AnnotationsAttribute annotations, ConstPool cp) {
        Annotation idGenerator = annotations.getAnnotation(ID_GENERATOR);
        // Only a field carrying both @IdGenerator and @Id is rewritten.
        if (idGenerator == null || annotations.getAnnotation(ID) == null) {
            return false;
        }
        // Both members have no default in @IdGenerator, so the compiled annotation always holds
        // them.
        String name = ((StringMemberValue) idGenerator.getMemberValue("value")).getValue();
        String columnName = ((StringMemberValue) idGenerator.getMemberValue("columnName")).getValue();

        EnumMemberValue strategy = new EnumMemberValue(cp);
        strategy.setType("javax.persistence.GenerationType");
        strategy.setValue("TABLE");
        // Javassist's addAnnotation replaces an existing annotation of the same type, so a
        // declared @GeneratedValue is overwritten. The generator name links it to the
        // @TableGenerator below.
        annotations.addAnnotation(annotation("javax.persistence.GeneratedValue", cp,
                "strategy", strategy, "generator", new StringMemberValue(name, cp)));
        // For example, @IdGenerator(value="PageId", columnName="PAGE_ID") uses the row whose
        // SEQUENCE_NAME is PageId. An allocationSize of 1 makes every insert read and advance
        // NEXT_VAL once, with no block of ids reserved.
        annotations.addAnnotation(annotation("javax.persistence.TableGenerator", cp,
                "name", new StringMemberValue(name, cp),
                "table", new StringMemberValue(SEQUENCE_TABLE, cp),
                "pkColumnName", new StringMemberValue(SEQUENCE_NAME_COLUMN, cp),
                "valueColumnName", new StringMemberValue(SEQUENCE_VALUE_COLUMN, cp),
                "pkColumnValue", new StringMemberValue(name, cp),
                "allocationSize", new IntegerMemberValue(cp, 1)));

        // Keeps the other members of an existing @Column; only its name is set.
        Annotation column = annotations.getAnnotation(COLUMN);
        if (column == null) {
            column = new Annotation(COLUMN, cp);
        }
        column.addMemberValue("name", new StringMemberValue(columnName, cp));
        // Re-adding replaces the old @Column with this edited one.
        annotations.addAnnotation(column);
        return true;
    }

    protected boolean transformText(AnnotationsAttribute annotations, ConstPool cp) {
        if (annotations.getAnnotation(TEXT) == null) {
            return false;
        }
        // @Text stays on the field; @Lob, with no members, is added beside it.
        annotations.addAnnotation(new Annotation("javax.persistence.Lob", cp));
        return true;
    }

    protected Annotation annotation(String type, ConstPool cp, Object... members) {
        Annotation annotation = new Annotation(type, cp);
        // Members come as alternating name and value pairs. For example, "strategy", strategy,
        // "generator", value gives two members; an odd count or a wrong type throws.
        for (int i = 0; i < members.length; i += 2) {
            annotation.addMemberValue((String) members[i], (MemberValue) members[i + 1]);
        }
        return annotation;
    }

}
