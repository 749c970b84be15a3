package com.facebook.base.activity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the provider of the component of the activity that hosts full-screen fragments. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentChromeActivity {
}
