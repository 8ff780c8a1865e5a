package com.welrorio.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Hashes passwords as the SHA-256 hex digest, the same as MariaDB's SHA2(x, 256). The hash is
 * unsalted, so the same password always gives the same value.
 */
public class TSIEncoder implements PasswordEncoder {

	public static String encode(String rawPassword) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(rawPassword.getBytes(StandardCharsets.UTF_8));
			return HexFormat.of().formatHex(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Boolean matches(String rawPassword, String encodedPassword) {
		return encode(rawPassword).equals(encodedPassword);
	}

	@Override
	public String encode(CharSequence rawPassword) {
		return encode(rawPassword.toString());
	}

	@Override
	public boolean matches(CharSequence rawPassword, String encodedPassword) {
		return matches(rawPassword.toString(), encodedPassword);
	}
}
