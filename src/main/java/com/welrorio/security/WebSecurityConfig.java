/*
 * Configures Spring Security for the web application: form login on a custom page, with the login
 * service supplying user details and a custom password encoder; per-path authority rules; CSRF
 * exemptions; a CORS policy; and static paths left outside the filter chain. Spring calls the
 * three configure overrides while it builds the security filter chain and the authentication
 * manager.
 */
package com.welrorio.security;

import com.welrorio.service.impl.LoginServiceImpl;

import java.util.Arrays;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.CorsConfigurationSource;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;

@EnableGlobalMethodSecurity(securedEnabled = true)
@Configuration
@EnableWebSecurity
@AllArgsConstructor
public class WebSecurityConfig extends WebSecurityConfigurerAdapter{

    @Override
	protected void configure(HttpSecurity http) throws Exception {		
		// Matchers are tried in order and the first match decides, so the specific paths must stay
		// above anyRequest. The login-failure and logout-success pages are public so that the
		// redirects to them can load.
		http
		.headers().frameOptions().sameOrigin()
		.and()
			.authorizeRequests()
				.antMatchers("/", "/showlogin.do", "/login.do", "/denied.do").permitAll() //전체 공개
				.antMatchers("/dashBoard.do").hasAnyAuthority("N","M","I")
				.antMatchers("/history.do").hasAnyAuthority("N","M","I")
                .antMatchers("/statistics.do").hasAnyAuthority("N","M","I")
				.antMatchers("/systemManagement.do").hasAnyAuthority("N","M","I","B")
				.anyRequest().authenticated()	//나머지 요청들은 모두 인증
		.and()	//로그인 설정
			.formLogin()
				.loginPage("/showlogin.do")//로그인 페이지 링크
				.failureUrl("/denied.do")//로그인 실패
				.usernameParameter("userId")//아이디 파라미터명 설정
				.passwordParameter("userPswd")//패스워드 파라미터명 설정
				.permitAll()
		.and()
			.logout()
				.logoutUrl("/logout.do")	//로그아웃 처리 URL
				.invalidateHttpSession(true)
				.logoutSuccessUrl("/showlogin.do"); //로그아웃 성공 후 이동페이지
		// Requests to these paths are accepted without a CSRF token; every other state-changing
		// request still needs one.
		http.csrf().ignoringAntMatchers("/", "/showlogin.do", "/login.do", "/denied.do", "/dashBoard.do", "/systemManagement.do");
	}
	
	@Bean 
	CorsConfigurationSource corsConfigurationSource() { 
		CorsConfiguration configuration = new CorsConfiguration();  
		// Only this single origin is allowed, for every path registered below.
		configuration.addAllowedOrigin("http://localhost:8080"); 
		configuration.setAllowedMethods(Arrays.asList("GET","POST","OPTIONS","PUT","DELETE"));
		configuration.setAllowedHeaders(Arrays.asList("*")); 
		UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
		source.registerCorsConfiguration("/**", configuration); 
		return source; 
	}
	

	@Bean
	public static TSIEncoder passwordEncoder() {
		return new TSIEncoder();
	}
	
	@Override
	public void configure(WebSecurity web) throws Exception {
		// Ignored paths skip the security filter chain entirely, so they get no authentication and
		// no security headers.
		web.ignoring().antMatchers("/css/**" , "/js/**" ,"/image/**", "/actuator/**");
	}
	
	// 로그인 성공, 실패 처리
	private final LoginServiceImpl loginService; 
	@Override
    public void configure(AuthenticationManagerBuilder auth)throws Exception{
		// Authentication loads the user through the login service and compares the submitted
		// password using the encoder.
		auth.userDetailsService(loginService).passwordEncoder(passwordEncoder());
    }
}
