package com.welrorio.controller;

import com.welrorio.VO.UserVO;
import com.welrorio.security.TSIEncoder;
import com.welrorio.service.impl.LoginServiceImpl;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.RequiredArgsConstructor;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@RequiredArgsConstructor
@Controller
public class LoginController {
	
	private final LoginServiceImpl loginServiceImpl;
	
	/**
	 * Every rejection goes through this redirect so denied.do can decide whether to count a
	 * failure.
	 */
	private final String REDIR2DENY = "redirect:/denied.do";
	
	@GetMapping("/showlogin.do")
	public String showlogin() {
		return "login";
	}
	
	@PostMapping("/login.do")
	public String login(UserVO userVO, RedirectAttributes redir, HttpServletRequest req) throws IOException{
		if(userVO == null) return REDIR2DENY;
		
		String reqId = userVO.getUserId();
		String reqPw = userVO.getUserPswd();
		
		if(reqId == null || reqPw == null)	// id 공백 또는 pw 공백
			return REDIR2DENY;
		
		// Only the text before the first comma is used as the id, so "admin,x" becomes "admin".
		String userId = reqId.split(",")[0];
		
		// 사용자 검색 처리
		UserVO userDetails;
		try {
			userDetails = loginServiceImpl.loadUserByUsername(userId);
		} catch (UsernameNotFoundException e) {
			return REDIR2DENY;
		}
		
		// This is set before the useyn and password checks so that, on those rejections, denied.do
		// receives this user and can count the failure. Unknown ids reach it without one.
		redir.addFlashAttribute("userVO", userDetails);
		
		String encodedPw = userDetails.getPassword();
		
		// 사용자 useyn 확인
		if(userDetails.getUseyn().equals("N"))
			return REDIR2DENY;					// 로그인 실패!!!
		
		Boolean bool = TSIEncoder.matches(reqPw, encodedPw);
		if (Boolean.FALSE.equals(bool))	// 암호화된 값과 일치하지 않은경우
			return REDIR2DENY;
		// 비밀번호 실패횟수 초기화
		loginServiceImpl.initFailCnt(userId);
		
		// A fresh context holding a token with the full authority list makes the user
		// authenticated. The principal is the UserVO that dashBoard.do casts back. The session gets
		// a new id, so that an id fixed before the login is not the authenticated one.
		if(req.getSession(false) != null) req.changeSessionId();
		SecurityContext context = SecurityContextHolder.createEmptyContext();
		
		UsernamePasswordAuthenticationToken authentication =
				new UsernamePasswordAuthenticationToken(userDetails, encodedPw, userDetails.getAuthorities());
		context.setAuthentication(authentication);
		SecurityContextHolder.setContext(context);
		
		// 로그인 성공
		return "redirect:/login.do";
	}
	
	@GetMapping("/login.do")
	public String showDashBoard() {
		
		return "dashBoard";
	}
	
	// 로그인 거부 처리 - 사용 중인 사용자면 실패횟수 증가
	@GetMapping("/denied.do")
	public String denied(HttpServletRequest req, 
			@ModelAttribute(name = "userVO", binding = false) UserVO userVO) {
		System.out.println("DENIED");
		System.out.println(userVO);
		
		// Without a flash attribute, Spring makes an empty UserVO, and request parameters are not
		// bound into it. A null id therefore means no known user, and nothing is counted. Only
		// active users (Y) have their failure count raised.
		if(userVO.getUserId() != null) {
			String useYN = userVO.getUseyn();
			
			req.setAttribute("userId", userVO.getUserId());
			req.setAttribute("useYN", useYN);
			req.setAttribute("failCnt", userVO.getFailCnt());
			if(useYN.equals("Y"))
				loginServiceImpl.loginFail(userVO.getUserId());
		}
		return "denied";
	}
	
	@GetMapping("/logout.do")
	public String logout(HttpServletResponse res, HttpServletRequest req, HttpSession session) {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		System.out.println(auth);
		if(auth != null) {
			// Invalidates the session and clears the security context. The login view is rendered
			// directly, not by redirect.
			new SecurityContextLogoutHandler().logout(req, res, auth);
		}
		return "login";
	}

}
