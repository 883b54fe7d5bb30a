// Replacement for ARouter's @Route annotation (com.alibaba.android.arouter). Kept at run time, because this
// project's ARouter replacement reads it from the manifest's activities instead of processor-made tables.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
