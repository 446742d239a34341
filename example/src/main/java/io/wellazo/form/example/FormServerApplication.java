package io.wellazo.form.example;

import io.wellazo.form.starter.EnableFormServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The shortest host of the form server: a Spring Boot application with @EnableFormServer.
 */
@SpringBootApplication
@EnableFormServer
public class FormServerApplication {

    /**
     * Starts the host with the command-line arguments; HostStartTest starts it the same way, on a
     * random port.
     */
    public static void main(String[] args) {
        SpringApplication.run(FormServerApplication.class, args);
    }
}
