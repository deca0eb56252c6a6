/*
 * Plain serializable holder; textSize is a float, and the colours are DDColor values parsed when
 * read.
 */
package com.alsavo.commons.config;

import java.io.Serializable;

/**
 * The module's navigation bar: title size (sp), background and title colour.
 */
public class DDNavBar implements Serializable {
    public float textSize;
    public DDColor bg;
    public DDColor textColor;
}
