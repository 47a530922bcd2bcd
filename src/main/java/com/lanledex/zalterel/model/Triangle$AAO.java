/*
 * Immutable, required pair of a Classification and a target Category; the solver companion passes
 * their code ints to native solve.
 */
package com.lanledex.zalterel.model;

import annotation.UsedByNative;

import runtime.Checks;

import geometry.AAOCompanion;
import app.geometry.Category;
import app.geometry.Classification;

@UsedByNative
public final class Triangle$AAO {
    public static final AAOCompanion Companion = new AAOCompanion();
    private final Classification category;
    private final Category target;

    public Triangle$AAO(Classification classification, Category category) {
        Checks.checkNotNullParameter(classification, "category");
        Checks.checkNotNullParameter(category, "target");
        this.category = classification;
        this.target = category;
    }

    public final Classification getCategory() {
        return this.category;
    }

    public final Category getTarget() {
        return this.target;
    }

    /**
     * True for every target except Category.abc.
     */
    public final boolean isAmbiguous() {
        return this.target != Category.abc;
    }
}
