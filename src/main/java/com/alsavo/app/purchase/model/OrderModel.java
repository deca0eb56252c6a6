/*
 * Read-only JSON model. ItemsBean gives one goods row's unit_price, number, subject and picture,
 * and SkuBean gives that row's SKU properties as one string.
 */
package com.alsavo.app.purchase.model;

import com.alsavo.commons.bean.DDImage;

/**
 * JSON model of an order; here only its goods rows.
 */
public class OrderModel {

    public static class ItemsBean {
        /**
         * unit_price and number stay as the text received, so callers must parse them when they
         * need numbers.
         */
        private String unit_price;
        private DDImage image_url;
        private String number;
        private String subject;
        private SkuBean sku;

        public String getUnit_price() {
            return unit_price;
        }

        public DDImage getImage_url() {
            return image_url;
        }

        public String getNumber() {
            return number;
        }

        public String getSubject() {
            return subject;
        }

        public SkuBean getSku() {
            return sku;
        }

        public static class SkuBean {
            private String properties_name;

            public String getProperties_name() {
                return properties_name;
            }
        }
    }
}
