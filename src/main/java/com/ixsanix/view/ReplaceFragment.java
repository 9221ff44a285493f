/*
 * Declares a marker annotation for classes, with no members, kept at run time so reflection can
 * read it.
 */
package com.ixsanix.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//用于描述注解的生命周期（即：被描述的注解在什么范围内有效）
@Target(ElementType.TYPE)//表示注解可以描述在哪些元素之前（TYPE：描述在类之前）
public @interface ReplaceFragment {
}
