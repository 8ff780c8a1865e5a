/*
 * Declares login from a map of values and recording a failed login.
 */
package com.welrorio.service;

import com.welrorio.VO.UserVO;

import java.util.Map;

public interface LoginService {
	
	public UserVO login(Map<String, Object> loginInfo);

	public void loginFail(String inputId);
}
