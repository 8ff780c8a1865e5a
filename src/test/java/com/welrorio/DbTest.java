package com.welrorio;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/** Runs each test against the real MariaDB and rolls its writes back. */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public abstract class DbTest {
	@Autowired
	protected MockMvc mvc;
	@Autowired
	protected JdbcTemplate db;
	/** The session that login() opened, for call(). */
	protected MockHttpSession session;

	protected void emptyTables(String... tables) {
		for (String table : tables)
			db.update("DELETE FROM " + table);
	}

	/** A GET with the session, its parameters given as name, value pairs. */
	protected ResultActions call(String url, String... params) throws Exception {
		return perform(get(url), params).andExpect(status().isOk());
	}

	/** A POST with the session and its CSRF token, its parameters given as name, value pairs. */
	protected ResultActions send(String url, String... params) throws Exception {
		return perform(post(url).with(csrf()), params).andExpect(status().isOk());
	}

	protected ResultActions perform(MockHttpServletRequestBuilder request, String... params) throws Exception {
		request.session(session);
		for (int i = 0; i < params.length; i += 2)
			request.param(params[i], params[i + 1]);
		return mvc.perform(request);
	}

	protected void addUser(String id, String password, String grade, String useyn, int failCnt) {
		db.update("INSERT INTO users VALUES (?, SHA2(?, 256), ?, ?, ?, ?)", id, password, "name " + id, grade, useyn, failCnt);
	}

	protected MvcResult postLogin(String id, String password) throws Exception {
		return mvc.perform(post("/login.do").param("userId", id).param("userPswd", password)).andReturn();
	}

	/** Logs in through /login.do as a new grade-N user and returns the session that it opened. */
	protected MockHttpSession login() throws Exception {
		addUser("tester", "pw", "N", "Y", 0);
		return (MockHttpSession) postLogin("tester", "pw").getRequest().getSession();
	}
}
