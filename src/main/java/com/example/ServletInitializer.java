/*
 * Configures the application when a servlet container boots it from a WAR, with DemoApplication as
 * its configuration source and no web application type.
 */
package com.example;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ServletInitializer extends SpringBootServletInitializer {

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.headless(false).web(WebApplicationType.NONE).sources(DemoApplication.class);
    }

}
