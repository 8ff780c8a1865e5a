/*
 * Drives the login flow through MockMvc against the users table. Successful logins reset fail_cnt
 * and redirect into the dashboard; failed ones redirect to /denied.do with flash attributes that
 * failedLogin carries over. The tests check the counting and locking of accounts, the session id
 * change on login, logout, and the refusal of grade B.
 */
package com.welrorio;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.instanceOf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.web.WebAttributes;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class LoginTest extends DbTest {

	/**
	 * Reads back what the login wrote: the lock flag and the failure count.
	 */
	private Map<String, Object> user(String id) {
		return db.queryForMap("SELECT useyn, fail_cnt FROM users WHERE user_id = ?", id);
	}

	/** Posts a login and follows its redirect to /denied.do, as a browser does. */
	private MvcResult failedLogin(String id, String password) throws Exception {
		MvcResult login = postLogin(id, password);
		assertThat(login.getResponse().getRedirectedUrl()).isEqualTo("/denied.do");
		MockHttpServletRequestBuilder denied = get("/denied.do");
		// MockMvc does not follow redirects, so the flash attributes are copied onto the GET by
		// hand; the denied view sees them as request attributes.
		login.getFlashMap().forEach(denied::flashAttr);
		return mvc.perform(denied)
				.andExpect(view().name("denied")).andReturn();
	}

	@Test
	void showLoginRendersTheForm() throws Exception {
		mvc.perform(get("/showlogin.do")).andExpect(status().isOk())
				.andExpect(content().string(Matchers.containsString("action=\"/login.do\"")))
				.andExpect(content().string(Matchers.containsString("name=\"userPswd\"")));
	}

	@Test
	void rightPasswordOpensTheDashboardAndResetsTheCount() throws Exception {
		addUser("kim", "secret", "M", "Y", 3);
		// An id with text after a comma still logs in as kim, and the three earlier failures are
		// cleared.
		MvcResult login = postLogin("kim,anything", "secret");
		assertThat(login.getResponse().getRedirectedUrl()).isEqualTo("/login.do");
		assertThat(user("kim").get("fail_cnt")).isEqualTo(0);

		MockHttpSession session = (MockHttpSession) login.getRequest().getSession();
		mvc.perform(get("/dashBoard.do").session(session)).andExpect(status().isOk())
				.andExpect(content().string(Matchers.containsString("name kim")));
		// A logged-in session asking for /login.do gets the dashboard view rendered directly.
		mvc.perform(get("/login.do").session(session)).andExpect(view().name("dashBoard"));
	}

	@Test
	void wrongPasswordIsDeniedAndCounted() throws Exception {
		addUser("kim", "secret", "N", "Y", 1);
		MvcResult denied = failedLogin("kim", "wrong");
		// The attribute holds 1, the count as it stood before this failure, while the row now
		// holds 2.
		assertThat(denied.getRequest().getAttribute("failCnt")).isEqualTo(1);
		assertThat(user("kim")).containsEntry("fail_cnt", 2).containsEntry("useyn", "Y");
	}

	@Test
	void unknownIdIsDeniedWithNothingCounted() throws Exception {
		addUser("kim", "secret", "N", "Y", 0);
		MvcResult denied = failedLogin("nobody", "secret");
		assertThat(denied.getRequest().getAttribute("userId")).isNull();
		// parameters do not stand in for the flash attribute
		mvc.perform(get("/denied.do").param("userId", "kim").param("useyn", "Y")).andExpect(view().name("denied"));
		// A failure with an unknown id leaves other users' counts untouched.
		assertThat(user("kim").get("fail_cnt")).isEqualTo(0);
	}

	@Test
	void formLoginWithAnUnknownIdIsBadCredentials() throws Exception {
		// POSTing to /showlogin.do with an unknown id redirects to /denied.do and stores a
		// BadCredentialsException under Spring Security's authentication-exception session key.
		mvc.perform(post("/showlogin.do").param("userId", "nobody").param("userPswd", "secret"))
				.andExpect(redirectedUrl("/denied.do"))
				.andExpect(request().sessionAttribute(WebAttributes.AUTHENTICATION_EXCEPTION, instanceOf(BadCredentialsException.class)));
	}

	@Test
	void loginGivesTheSessionANewId() throws Exception {
		addUser("kim", "secret", "N", "Y", 0);
		MockHttpSession session = new MockHttpSession();
		String before = session.getId();
		mvc.perform(post("/login.do").session(session).param("userId", "kim").param("userPswd", "secret"))
				.andExpect(redirectedUrl("/login.do"));
		// The id changes on login, and the same session object, now under its new id, still opens
		// the dashboard.
		assertThat(session.getId()).isNotEqualTo(before);
		mvc.perform(get("/dashBoard.do").session(session)).andExpect(status().isOk());
	}

	@Test
	void lockedUserIsDeniedEvenWithTheRightPassword() throws Exception {
		addUser("kim", "secret", "N", "N", 5);
		MvcResult denied = failedLogin("kim", "secret");
		// useyn N denies even the right password, and the count stays at 5.
		assertThat(denied.getRequest().getAttribute("useYN")).isEqualTo("N");
		assertThat(user("kim").get("fail_cnt")).isEqualTo(5);
	}

	@Test
	void theFifthFailureLocksTheAccount() throws Exception {
		addUser("kim", "secret", "N", "Y", 3);
		failedLogin("kim", "wrong");
		assertThat(user("kim")).containsEntry("fail_cnt", 4).containsEntry("useyn", "Y");
		failedLogin("kim", "wrong");
		// The failure that brings the count to 5 also sets useyn to N; the one reaching 4 does
		// not.
		assertThat(user("kim")).containsEntry("fail_cnt", 5).containsEntry("useyn", "N");
	}

	@Test
	void logoutEndsTheSession() throws Exception {
		MockHttpSession session = login();
		mvc.perform(get("/logout.do").session(session)).andExpect(view().name("login"));
		assertThat(session.isInvalid()).isTrue();
		// Without a session the dashboard redirects to the login page as an absolute URL.
		mvc.perform(get("/dashBoard.do")).andExpect(redirectedUrl("http://localhost/showlogin.do"));
	}

	@Test
	void dashboardRefusesGradeB() throws Exception {
		addUser("kim", "secret", "B", "Y", 0);
		MockHttpSession session = (MockHttpSession) postLogin("kim", "secret").getRequest().getSession();
		// Grade B authenticates but gets 403 on the dashboard.
		mvc.perform(get("/dashBoard.do").session(session)).andExpect(status().isForbidden());
	}
}
