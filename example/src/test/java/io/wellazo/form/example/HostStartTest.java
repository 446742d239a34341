/*
 * Starts the application through SpringApplication.run, as its main method would, and posts to
 * /form/findAllForm over real HTTP, expecting code 0 and a list in data.
 */
package io.wellazo.form.example;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The start: the example host runs as its main method runs it and serves the endpoints.
 */
class HostStartTest {

    @Test
    void hostStartsAgainstMariaDbAndServes() {
        // Port 0 lets the web server take a free port, read back from the context. The try block
        // closes the context, so the server stops after the check.
        try (ConfigurableApplicationContext context = SpringApplication.run(FormServerApplication.class, "--server.port=0")) {
            int port = ((WebServerApplicationContext) context).getWebServer().getPort();
            Map<?, ?> reply = new RestTemplateBuilder().build().postForObject("http://localhost:" + port + "/form/findAllForm", null, Map.class);
            assertThat(reply.get("code")).isEqualTo(0);
            assertThat(reply.get("data")).isInstanceOf(java.util.List.class);
        }
    }
}
