package com.welrorio.VO;

import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An operator account. Its grade (N, M, I or B) is its only authority.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserVO implements UserDetails {
	private String userId;
	private String userPswd;
	private String userName;
	private String userGrade;
	private String useyn;
	private int failCnt;

	// Lombok skips this getter because getUsername differs from it only in case.
	public String getUserName() {
		return userName;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return List.of(new SimpleGrantedAuthority(userGrade));
	}

	@Override
	public String getPassword() {
		return userPswd;
	}

	@Override
	public String getUsername() {
		return userId;
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
