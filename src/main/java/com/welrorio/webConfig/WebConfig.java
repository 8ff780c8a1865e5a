/*
 * Registers a Spring MVC resource handler that answers matching request URLs with files read from
 * a directory on the server's filesystem.
 */
package com.welrorio.webConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

// Serves image files from the local image directory under /image/sample/**
@Configuration
public class WebConfig implements WebMvcConfigurer{
    private String connectPath = "/image/sample/**";
    private String resourcePath ="file:///home/appuser/image/";
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry){
        // Only the part matched by ** is resolved against the location, so /image/sample/a.png
        // reads /home/appuser/image/a.png.
        registry.addResourceHandler(connectPath).addResourceLocations(resourcePath);
    }
}
