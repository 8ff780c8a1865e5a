/*
 * Starts the Spring Boot application, scanning components and auto-configuring from this package
 * down.
 */
package com.welrorio;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WelrorioApplication {

	public static void main(String[] args) {
		SpringApplication.run(WelrorioApplication.class, args);
	}
}
