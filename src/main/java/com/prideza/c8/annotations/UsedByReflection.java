package com.prideza.c8.annotations;

/** Marks code that is reached by reflection, so it must keep its name. */
public @interface UsedByReflection {}
