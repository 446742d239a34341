package io.wellazo.form.starter;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Registers every Spring component under io.wellazo.form and its subpackages once imported.
 */
@Configuration
@ComponentScan(basePackages={"io.wellazo.form"})
public class FormServerAutoConfiguration {
}
