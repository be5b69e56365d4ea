/*
 * Mutable search criterion holding a field name, a single value, a multi-value array and a
 * condition string, built either by constructor, setters or the nested fluent builder. The public
 * constants are naming prefixes and a separator exposed for other code; nothing in this class
 * reads them. Every path stores the given values array by reference, so later changes to that
 * array show through getValues.
 */
package io.lanrara.common.web.response;

import java.io.Serializable;

public class SearchField implements Serializable {

    public static final String FIELD_PREFIX = "_search";
    public static final String VALUE_PREFIX = "_find";
    public static final String CONDITION_PREFIX = "_condition";
    public static final String VALUE_SEPARATOR = "||";

    protected String name;
    protected String value;
    protected String[] values;
    protected String condition;

    /**
     * Entry point for the builder, whose constructor is package-private.
     */
    public static SearchField.SearchFieldBuilder builder() {
        return new SearchFieldBuilder();
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String[] getValues() {
        return this.values;
    }

    public String getCondition() {
        return this.condition;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setValues(final String[] values) {
        this.values = values;
    }

    public void setCondition(final String condition) {
        this.condition = condition;
    }

    public SearchField(final String name, final String value, final String[] values, final String condition) {
        this.name = name;
        this.value = value;
        this.values = values;
        this.condition = condition;
    }

    /**
     * Collects the four fields in any order; unset ones stay null and pass through to the
     * SearchField unchanged.
     */
    public static class SearchFieldBuilder {
        private String name;
        private String value;
        private String[] values;
        private String condition;

        /**
         * Package-private, so code outside this package obtains a builder through
         * SearchField.builder().
         */
        SearchFieldBuilder() {
        }

        public SearchField.SearchFieldBuilder name(final String name) {
            this.name = name;
            return this;
        }

        public SearchField.SearchFieldBuilder value(final String value) {
            this.value = value;
            return this;
        }

        public SearchField.SearchFieldBuilder values(final String[] values) {
            this.values = values;
            return this;
        }

        public SearchField.SearchFieldBuilder condition(final String condition) {
            this.condition = condition;
            return this;
        }

        /**
         * Each call creates a new SearchField, but they all share the builder's current values
         * array.
         */
        public SearchField build() {
            return new SearchField(name, value, values, condition);
        }

        @java.lang.Override
        public String toString() {
            // Uses deepToString so the array's elements print rather than its identity; a null
            // array prints as null.
            return "SearchField.SearchFieldBuilder(name=" + this.name + ", value=" + this.value + ", values=" + java.util.Arrays.deepToString(this.values) + ", condition=" + this.condition + ")";
        }
    }

}
