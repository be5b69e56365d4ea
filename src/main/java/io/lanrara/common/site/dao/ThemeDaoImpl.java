/*
 * Reads and writes themes, theme templates and theme fields through the platform entity manager
 * with JPA criteria queries. Single-result lookups build a query on the implementation class, add
 * equality predicates, set query cache hints and reduce the result list with
 * CollectionUtil.getElement. The save methods choose merge or persist by whether the id is set.
 * Factory methods hand creation to the entity manager, and getThemeVersionCode asks it for a
 * version code of one theme together with its templates, attributes and fields.
 */
package io.lanrara.common.site.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.dto.SubCollectionStructure;
import io.lanrara.common.site.domain.Theme;
import io.lanrara.common.site.domain.ThemeAttribute;
import io.lanrara.common.site.domain.ThemeAttributeImpl;
import io.lanrara.common.site.domain.ThemeField;
import io.lanrara.common.site.domain.ThemeFieldImpl;
import io.lanrara.common.site.domain.ThemeImpl;
import io.lanrara.common.site.domain.ThemeMediaReplace;
import io.lanrara.common.site.domain.ThemeMediaXref;
import io.lanrara.common.site.domain.ThemeTemplate;
import io.lanrara.common.site.domain.ThemeTemplateImpl;
import io.lanrara.common.sitemap.service.type.TemplateFileType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.stereotype.Repository;

@Repository("rcmThemeDao")
public class ThemeDaoImpl implements ThemeDao {

	/**
	 * Entity manager used by every method here; all queries, finds, saves and creations go through
	 * it.
	 */
	@Resource(name = "platformEntityManager")
	protected PlatformEntityManager em;

	@Resource(name = "blEntityConfiguration")
	protected EntityConfiguration entityConfiguration;

	@Override
	public Theme findThemeById(Long themeId) {
		return em.find(ThemeImpl.class, themeId);
	}

	@Override
	public Theme findThemeByAlias(String alias) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Theme> criteria = builder.createQuery(Theme.class);

		Root<ThemeImpl> theme = criteria.from(ThemeImpl.class);
		criteria.select(theme);

		criteria.where(builder.equal(theme.get("alias"), alias));

		TypedQuery<Theme> query = em.createQuery(criteria);

		// Alias lookups may be answered from the query cache in the blSiteElementsQuery region,
		// while the other queries here are marked not cacheable.
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public ThemeTemplate getThemeTemplate(Theme theme, String templatePath) {
		// Passing null for the file type drops that condition, so a template of any file type at
		// this path can match.
		return getThemeTemplate(theme, templatePath, null);
	}

	@Override
	public ThemeTemplate getThemeTemplate(Theme theme, String templatePath, TemplateFileType templateFileType) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ThemeTemplate> criteria = builder.createQuery(ThemeTemplate.class);

		Root<ThemeTemplateImpl> themeTemplate = criteria.from(ThemeTemplateImpl.class);
		criteria.select(themeTemplate);

		List<Predicate> predicates = new ArrayList<Predicate>();
		// theme must not be null, since its id is read here; the theme id and path conditions are
		// always present.
		predicates.add(builder.and(builder.equal(themeTemplate.get("theme").get("id"), theme.getId()),
				builder.equal(themeTemplate.get("templatePath"), templatePath)));

		// Example: with a file type given, the where clause has two predicates, the theme-and-path
		// pair plus the file type compared by its type string; with null it has only the first.
		if (templateFileType != null) {
			predicates.add(builder.equal(themeTemplate.get("templateFileType"), templateFileType.getType()));
		}
		// An array of predicates passed to where is combined with AND.
		criteria.where(ArrayUtil.toArray(Predicate.class, predicates));

		TypedQuery<ThemeTemplate> query = em.createQuery(criteria);

		query.setHint("org.hibernate.cacheable", false);
		query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");

		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public ThemeTemplate save(ThemeTemplate themeTemplate) {
		// An instance with an id, detached or not, is merged; a new instance goes to persist and is
		// returned as passed.
		if (themeTemplate.getId() != null) {
			return em.merge(themeTemplate);
		} else {
			em.persist(themeTemplate);
			return themeTemplate;
		}
	}

	@Override
	public Theme save(Theme theme) {
		if (theme.getId() != null) {
			// merge returns the managed instance, which may not be the argument, so callers should
			// keep the returned Theme.
			return em.merge(theme);
		} else {
			em.persist(theme);
			return theme;
		}
	}

	@Override
	public Theme create() {
		return em.create(Theme.class);
	}

	@Override
	public ThemeAttribute createThemeAttribute() {
		return em.create(ThemeAttribute.class);
	}

	@Override
	public ThemeTemplate createThemeTemplate() {
		return em.create(ThemeTemplate.class);
	}

	@Override
	public Theme getTheme(boolean defaultTheme) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Theme> criteria = builder.createQuery(Theme.class);
		Root<ThemeImpl> root = criteria.from(ThemeImpl.class);
		criteria.select(root);

		// Only a true flag limits the query to themes marked as default; with false there is no
		// where clause and every theme goes to getElement.
		if (defaultTheme) {
			List<Predicate> predicates = new ArrayList<Predicate>();
			predicates.add(builder.equal(root.get("defaultTheme"), true));
			criteria.where(ArrayUtil.toArray(Predicate.class, predicates));
		}

		TypedQuery<Theme> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", false);
		query.setHint("org.hibernate.cacheRegion", "blSiteElementsQuery");

		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public ThemeTemplate findThemeTemplateById(Long themeTemplateId) {
		return em.find(ThemeTemplateImpl.class, themeTemplateId);
	}

	@Override
	public String getThemeVersionCode(Theme theme) {
		// A null theme asks for a version code over the theme entity as a whole; a given theme's
		// code also covers its themeTemplates, themeAttributes and themeFields sub-collections.
		if (theme == null) {
			return em.getVersionCode(ThemeImpl.class);
		} else {
			return em.getVersionCodeWithSubCollection(ThemeImpl.class, theme.getId(),
					new SubCollectionStructure("themeTemplates", ThemeTemplateImpl.class),
					new SubCollectionStructure("themeAttributes", ThemeAttributeImpl.class),
					new SubCollectionStructure("themeFields", ThemeFieldImpl.class));
		}
	}

	@Override
	public ThemeMediaXref createThemeMediaXref() {
		return em.create(ThemeMediaXref.class);
	}

	@Override
	public ThemeMediaReplace createThemeMediaReplace() {
		return em.create(ThemeMediaReplace.class);
	}

	@Override
	public List<ThemeField> getThemeFields(Long themeId) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ThemeField> criteria = builder.createQuery(ThemeField.class);
		Root<ThemeFieldImpl> root = criteria.from(ThemeFieldImpl.class);
		criteria.select(root);

		List<Predicate> predicates = new ArrayList<Predicate>();
		predicates.add(builder.equal(root.get("theme").get("id"), themeId));
		criteria.where(ArrayUtil.toArray(Predicate.class, predicates));

		TypedQuery<ThemeField> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", false);
		query.setHint("org.hibernate.cacheRegion", "rcmThemeTemplateQueryElements");

		// Unlike the lookups above, every matching field is returned as a list, which is empty
		// when no field belongs to themeId.
		return query.getResultList();
	}
}
