/*
 * Looks up users for Spring Security through UserDetailsService and keeps a failed-login count in
 * the store through the mapper.
 */
package com.welrorio.service.impl;

import com.welrorio.VO.UserVO;
import com.welrorio.mapper.LoginMapper;

import lombok.RequiredArgsConstructor;

import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@RequiredArgsConstructor
@Service
public class LoginServiceImpl implements UserDetailsService{

	private final LoginMapper loginMapper;
	
	/**
	 * After recording the failure, rereads the user's count; above 4, that is 5 or more, calls
	 * fullFail on this and each further failure.
	 */
	public void loginFail(String username) throws UsernameNotFoundException {
		loginMapper.loginFail(username);
		int failCnt = loginMapper.findUserId(username).getFailCnt();
		if(failCnt > 4) {
			loginMapper.fullFail(username);
		}
	}
	
	public void initFailCnt(String username) throws UsernameNotFoundException {
		loginMapper.initFailCnt(username);
	}
	
	@Override
	public UserVO loadUserByUsername(String username) throws UsernameNotFoundException {
		UserVO vo = loginMapper.findUserId(username);
		// Spring Security expects this exception rather than a null return for an unknown name.
		if(vo == null) throw new UsernameNotFoundException(username);
		return vo;
	}

}
