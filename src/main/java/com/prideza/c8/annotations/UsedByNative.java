package com.prideza.c8.annotations;

/** Marks code that is called from native code, so it must keep its name and signature. */
public @interface UsedByNative {}
