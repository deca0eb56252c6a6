/*
 * Nested read-only beans, SkusBean to TypesBean to ValuesBean, follow the nesting of the JSON.
 * Only ValuesBean holds data: v and vid, both as text.
 */
package com.alsavo.app.purchase.model;

/**
 * JSON model of a goods detail; here only the values of its SKU types.
 */
public class DetailCacheModel {

    public static class SkusBean {

        public static class TypesBean {

            public static class ValuesBean {
                private String v;
                private String vid;

                public String getV() {
                    return v;
                }

                public String getVid() {
                    return vid;
                }
            }
        }
    }
}
