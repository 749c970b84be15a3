// Stands in for com.facebook.litho.ComponentBuilderCBuilderShape2_0S0300000 (a generated builder shape): the text component's builder.
package com.facebook.litho;

import app.selfupdate.ComponentBuilderBase;
import app.selfupdate.TextComponent;

/** Builds a text component: its text (A1u), size with its unit (A1h) and color (A1i); A1g gives it. */
public class ComponentBuilderCBuilderShape2_0S0300000 extends ComponentBuilderBase {
    public ComponentBuilderCBuilderShape2_0S0300000 A1u(CharSequence text) {
        ((TextComponent) component).text = text;
        return this;
    }

    public ComponentBuilderCBuilderShape2_0S0300000 A1h(float size, int unit) {
        ((TextComponent) component).textSize = size;
        ((TextComponent) component).textSizeUnit = unit;
        return this;
    }

    /** The color, for the component's state index (2: its default state). */
    public ComponentBuilderCBuilderShape2_0S0300000 A1i(int color, int state) {
        ((TextComponent) component).textColor = color;
        return this;
    }

    public TextComponent A1g() {
        return (TextComponent) component;
    }
}
