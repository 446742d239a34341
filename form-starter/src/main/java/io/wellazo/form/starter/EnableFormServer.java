/*
 * Placing this annotation on a Spring configuration class makes Spring import
 * FormServerAutoConfiguration, whose component scan then registers the form components.
 */
package io.wellazo.form.starter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Only types may carry it, and runtime retention keeps it readable through reflection while the
 * program runs.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(FormServerAutoConfiguration.class)
public @interface  EnableFormServer {
}
