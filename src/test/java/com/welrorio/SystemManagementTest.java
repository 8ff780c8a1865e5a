/*
 * Checks the system management endpoints for nodes, bases, links, API consumers, alarm settings
 * and users, plus the pages and popups that post to them. Each test empties the tables, seeds two
 * regions and logs in; node, base, consumer and update build the JSON posted as jsonData. Writes
 * answer a count as text, and node, base and user updates count only rows whose values change, so
 * resending an unchanged record answers 0.
 */
package com.welrorio;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class SystemManagementTest extends DbTest {
	@BeforeEach
	void emptyTablesAndLogIn() throws Exception {
		// Nodes built by node() name region R1, so listings join it to North.
		emptyTables("node", "region", "base", "link", "api_client", "api_acl", "alarm_config");
		db.update("INSERT INTO region VALUES ('R1', 'North'), ('R2', 'South')");
		session = login();
	}

	/**
	 * Builds one node object with fixed coordinates, address and flags; a null gu becomes a JSON
	 * null in addr2, and extra is spliced in before the closing brace to add fields.
	 */
	private static String node(long id, String name, String city, String gu, String extra) {
		return "{\"nodeid\":\"" + id + "\",\"name\":\"" + name + "\",\"latitude\":\"37.5\",\"longitude\":\"127.01\",\"addr1\":\"" + city
				+ "\",\"addr2\":" + (gu == null ? "null" : "\"" + gu + "\"") + ",\"addr3\":\"\",\"addnode\":\"\",\"ipaddr\":\"127.0.0.1\","
				+ "\"useyn\":\"Y\",\"cvimyn\":\"N\",\"nodeyn\":\"Y\",\"testyn\":\"N\",\"nodetype\":\"1\",\"regionId\":\"R1\"" + extra + "}";
	}

	private static String base(long id, String name, String cpuVer) {
		// tscNo is the id modulo 100, so 1001 and 1002 give 1 and 2; cpuVer is the field the
		// update test varies.
		return node(id, name, "Seoul", "Gangnam", ",\"tscNo\":\"" + id % 100 + "\",\"tscCompany\":\"ACME\",\"cpuVer\":\"" + cpuVer
				+ "\",\"modemCompany\":\"M\",\"telecomCompany\":\"T\"");
	}

	@Test
	void nodeLookUpsNarrowCityThenGuThenIntersection() throws Exception {
		// Three Seoul nodes, two in Gangnam and one with no gu, plus one in Busan; the answer is
		// the count added.
		send("/addNode.do", "jsonData", "[" + node(1001, "Cross1", "Seoul", "Gangnam", "") + "," + node(1002, "Cross2", "Seoul", "Gangnam", "")
				+ "," + node(1003, "Cross3", "Seoul", null, "") + "," + node(1004, "Cross4", "Busan", "Haeundae", "") + "]")
				.andExpect(content().string("4"));
		call("/setCityOption.do").andExpect(jsonPath("$", contains("Busan", "Seoul")));
		// A node with no gu is listed under the label (비고), which comes before Gangnam, and the
		// same label selects it in the narrower look-ups.
		call("/setGuOption.do", "city", "Seoul").andExpect(jsonPath("$", contains("(비고)", "Gangnam")));
		call("/setIntersectionOption.do", "city", "Seoul", "gu", "Gangnam").andExpect(jsonPath("$", contains("Cross1", "Cross2")));
		call("/setIntersectionOption.do", "city", "Seoul", "gu", "(비고)").andExpect(jsonPath("$", contains("Cross3")));
		// City alone matches all three Seoul nodes, in id order.
		call("/getSearchWithCityNodeData.do", "city", "Seoul").andExpect(jsonPath("$[*].nodeid", contains(1001, 1002, 1003)));
		call("/getSearchWithCityGuNodeData.do", "city", "Seoul", "gu", "Gangnam").andExpect(jsonPath("$[*].nodeid", contains(1001, 1002)));
		call("/getSearchWithCityGuNodeData.do", "city", "Seoul", "gu", "(비고)").andExpect(jsonPath("$[*].nodeid", contains(1003)));
		call("/getSearchWithCityGuIsNodeData.do", "city", "Seoul", "gu", "Gangnam", "intersection", "Cross2")
				.andExpect(jsonPath("$[*].nodeid", contains(1002)));
		call("/getSearchWithCityGuIsNodeData.do", "city", "Seoul", "gu", "(비고)", "intersection", "Cross3")
				.andExpect(jsonPath("$[*].nodeid", contains(1003)));
		call("/getSearchNodeAllData.do").andExpect(jsonPath("$.length()").value(4)).andExpect(jsonPath("$[0].regionName").value("North"));
		// Node ids come back as strings here, unlike the numeric nodeid in the search results.
		call("/getAllNodeId.do").andExpect(jsonPath("$", contains("1001", "1002", "1003", "1004")));
		call("/getAllRegion.do").andExpect(jsonPath("$[*].regionName", contains("North", "South")));
	}

	@Test
	void nodesUpdatedUnlessUnchangedAndDeleted() throws Exception {
		send("/addNode.do", "jsonData", "[" + node(1001, "Cross1", "Seoul", "Gangnam", "") + "," + node(1002, "Cross2", "Seoul", "Gangnam", "") + "]");
		// Resending the node unchanged answers 0; changing only its name answers 1.
		send("/updateNode.do", "jsonData", node(1001, "Cross1", "Seoul", "Gangnam", "")).andExpect(content().string("0"));
		send("/updateNode.do", "jsonData", node(1001, "Cross1b", "Seoul", "Gangnam", "")).andExpect(content().string("1"));
		// 1001 already reads Cross1b, so only 1002 changes and the answer is 1.
		send("/updateMultiNode.do", "jsonData", "[" + node(1001, "Cross1b", "Seoul", "Gangnam", "") + "," + node(1002, "Cross2b", "Seoul", "Gangnam", "") + "]")
				.andExpect(content().string("1"));
		call("/setIntersectionOption.do", "city", "Seoul", "gu", "Gangnam").andExpect(jsonPath("$", contains("Cross1b", "Cross2b")));
		// Ids go as one comma-separated parameter; the answer counts rows deleted.
		send("/deleteNode.do", "nodeid", "1001,1002").andExpect(content().string("2"));
		call("/getAllNodeId.do").andExpect(content().json("[]"));
	}

	@Test
	void basesAddedSearchedUpdatedUnlessUnchangedAndDeleted() throws Exception {
		send("/addBase.do", "jsonData", "[" + base(1001, "Cross1", "1.0") + "," + base(1002, "Cross2", "1.0") + "]").andExpect(content().string("2"));
		// Empty filter values are ignored, so this lists both bases; tscNo comes back as a number.
		call("/getSearchBaseAllData.do", "city", "Seoul", "gu", "", "intersection", "", "nodeid", "")
				.andExpect(jsonPath("$[*].tscNo", contains(1, 2))).andExpect(jsonPath("$[0].regionName").value("North"));
		call("/getSearchBaseAllData.do", "city", "", "gu", "", "intersection", "", "nodeid", "1002").andExpect(jsonPath("$[*].name", contains("Cross2")));
		call("/setBaseCityOption.do").andExpect(jsonPath("$", contains("Seoul")));
		call("/setBaseGuOption.do", "city", "Seoul").andExpect(jsonPath("$", contains("Gangnam")));
		call("/setBaseIntersectionOption.do", "city", "Seoul", "gu", "Gangnam").andExpect(jsonPath("$", contains("Cross1", "Cross2")));
		send("/updateBase.do", "jsonData", base(1001, "Cross1", "1.0")).andExpect(content().string("0"));
		send("/updateBase.do", "jsonData", base(1001, "Cross1", "2.0")).andExpect(content().string("1"));
		// 1001 already has cpuVer 2.0, so only 1002 changes.
		send("/updateMultiBase.do", "jsonData", "[" + base(1001, "Cross1", "2.0") + "," + base(1002, "Cross2", "2.0") + "]").andExpect(content().string("1"));
		call("/getBaseAllData.do").andExpect(jsonPath("$[*].cpuVer", contains("2.0", "2.0")));
		send("/deleteBase.do", "nodeid", "1001,1002").andExpect(content().string("2"));
		call("/setBaseNodeIdOption.do").andExpect(content().json("[]"));
	}

	@Test
	void linksByNodeAddedAndDeleted() throws Exception {
		// Three links, two on node 1001 and one on 1002; the answer is 3.
		send("/addLink.do", "jsonData", "[{\"linkId\":\"501\",\"nodeid\":\"1001\",\"dir\":\"1\",\"roadName\":\"Main\",\"linkInfo\":\"in\"},"
				+ "{\"linkId\":\"502\",\"nodeid\":\"1001\",\"dir\":\"2\",\"roadName\":\"Main\",\"linkInfo\":\"out\"},"
				+ "{\"linkId\":\"503\",\"nodeid\":\"1002\",\"dir\":\"1\",\"roadName\":\"Side\",\"linkInfo\":\"\"}]").andExpect(content().string("3"));
		call("/getSearchLinkAllData.do", "nodeid", "1001").andExpect(jsonPath("$[*].linkInfo", contains("in", "out")));
		// The parameter is named nodeid but carries link ids: 501 and 503 go, 502 stays.
		send("/deleteLink.do", "nodeid", "501,503").andExpect(content().string("2"));
		call("/getAllLinkId.do").andExpect(jsonPath("$", contains("502")));
	}

	private String sha2(String text) {
		// Hashes with the database's SHA2, the form in which tokens are expected.
		return db.queryForObject("SELECT SHA2(?, 256)", String.class, text);
	}

	/**
	 * Builds the consumer fields without braces; apitoken takes the raw value given, an object of
	 * token fields when adding and an array when updating.
	 */
	private String consumer(String tokenFields, String manager) {
		return "\"company\":\"Acme\",\"manager\":\"" + manager + "\",\"phone\":\"010\",\"email\":\"k@acme.test\",\"enroller\":\"admin\","
				+ "\"ipaddr\":\"\",\"clientType\":\"A\",\"brokerId\":\"b\",\"brokerPwd\":\"p\",\"state\":\"1\",\"useyn\":\"Y\",\"apitoken\":" + tokenFields;
	}

	private String update(String tokenFields, String acl) {
		// Wraps the consumer as manager Park with an expiry and the given ACL entries.
		return "{" + consumer("[" + tokenFields + "]", "Park") + ",\"expiredt\":\"2028-01-01T00:00:00\",\"acl\":[" + acl + "]}";
	}

	@Test
	void consumersWithTokensAndAcls() throws Exception {
		send("/addConsumer.do", "jsonData", "[{" + consumer("{\"company\":\"Acme\",\"manager\":\"Kim\",\"phone\":\"010\",\"email\":\"\"}", "Kim")
				+ ",\"expiredt\":\"2027-12-31T23:59\",\"eventdt\":\"2026-12-17T10:00:00\"}]").andExpect(content().string("1"));
		// The token is the hash of the non-empty token fields joined in order, company, manager,
		// phone: the empty email drops out, and tokenCrtTp records C,M,P.
		String token = sha2("AcmeKim010");
		call("/getSearchConsumerAllData.do").andExpect(jsonPath("$[0].apitoken").value(token)).andExpect(jsonPath("$[0].tokenCrtTp").value("C,M,P"));
		// The company search matches a part of the name: cm in Acme.
		call("/getSearchCompanyData.do", "company", "cm").andExpect(jsonPath("$[*].manager", contains("Kim")));

		// the token kept: the ACLs are replaced under it, the event time stays
		send("/updateConsumer.do", "jsonData", update("{\"apiToken\":\"" + token + "\"}", "{\"apiid\":\"signal\",\"acl\":\"R\"},{\"apiid\":\"phase\",\"acl\":\"RW\"}"))
				.andExpect(content().string("1"));
		call("/getApiAcl.do", "apiToken", token).andExpect(jsonPath("$[*].apiid", contains("phase", "signal")));
		call("/getAllConsumerToken.do").andExpect(jsonPath("$", contains(token)));
		call("/getSearchConsumerAllData.do").andExpect(jsonPath("$[0].manager").value("Park"))
				.andExpect(jsonPath("$[0].eventdt").value("2026-12-17T10:00:00"));

		// a token made anew from the fields sent: the ACLs follow it
		send("/updateConsumer.do", "jsonData", update("{\"apiToken\":\"" + token + "\",\"company\":\"Acme\",\"manager\":\"Park\",\"phone\":\"\",\"email\":\"\"}",
				"{\"apiid\":\"signal\",\"acl\":\"R\"}")).andExpect(content().string("1"));
		// With the phone and email sent empty, the new token hashes AcmePark alone and tokenCrtTp
		// shrinks to C,M.
		String newToken = sha2("AcmePark");
		call("/getAllConsumerToken.do").andExpect(jsonPath("$", contains(newToken)));
		call("/getSearchConsumerAllData.do").andExpect(jsonPath("$[0].tokenCrtTp").value("C,M"));
		call("/getApiAcl.do", "apiToken", newToken).andExpect(jsonPath("$[*].apiid", contains("signal")));
		// The old token keeps no ACLs once they move to the new one.
		call("/getApiAcl.do", "apiToken", token).andExpect(content().json("[]"));

		send("/deleteConsumer.do", "apitoken", newToken).andExpect(content().string("1"));
		// Deleting the consumer removes its ACLs too.
		assertThat(db.queryForObject("SELECT COUNT(*) FROM api_acl", Integer.class)).isZero();
	}

	@Test
	void alarmSettingsListedAndUpdated() throws Exception {
		db.update("INSERT INTO alarm_config VALUES ('CPU01', 'CPU', '', 90, 'Y', 'Y'), ('DSK01', 'Disk', '', 95, 'N', 'Y')");
		// DSK01's value goes from 95 to 80 and its useyn from N to Y in one write.
		send("/updateAlarm.do", "jsonData", "[{\"alarmCode\":\"DSK01\",\"value\":\"80\",\"useyn\":\"Y\"}]").andExpect(content().string("1"));
		call("/getSearchAlarm.do").andExpect(jsonPath("$[*].value", contains(90, 80))).andExpect(jsonPath("$[*].useyn", contains("Y", "Y")));
	}

	@Test
	void usersAddedUpdatedUnlessUnchangedLoggedInAndDeleted() throws Exception {
		// Only the logged-in tester is kept, so the listing holds just op1 and tester in id order.
		db.update("DELETE FROM users WHERE user_id <> 'tester'");
		String op = "{\"userId\":\"op1\",\"userName\":\"Operator\",\"userPswd\":\"pw1\",\"userGrade\":\"M\",\"useryn\":\"Y\"}";
		send("/addUser.do", "jsonData", "[" + op + "]").andExpect(content().string("1"));
		call("/getSearchUser.do").andExpect(jsonPath("$[*].userId", contains("op1", "tester")))
				.andExpect(jsonPath("$[0].userName").value("Operator"));
		// Resending the same user answers 0; a new name answers 1.
		send("/updateUser.do", "jsonData", op).andExpect(content().string("0"));
		send("/updateUser.do", "jsonData", op.replace("Operator", "Operator One")).andExpect(content().string("1"));

		// op1 then logs in with pw1, so the password was stored in a form login accepts, and the
		// dashboard shows the new name.
		MockHttpSession opSession = (MockHttpSession) postLogin("op1", "pw1").getRequest().getSession();
		mvc.perform(get("/dashBoard.do").session(opSession)).andExpect(content().string(containsString("Operator One")));

		perform(get("/deleteUser.do"), "userId", "op1").andExpect(status().isMethodNotAllowed());
		// GET is refused with 405; the POST deletes both ids, the tester's own account among them,
		// answering 2.
		send("/deleteUser.do", "userId", "op1,tester").andExpect(content().string("2"));
	}

	@Test
	void pageAndPopupsOpen() throws Exception {
		// The page links to the node upload popup; the popups' forms post to the add endpoints,
		// and the node one carries the CSRF field.
		call("/systemManagement.do").andExpect(content().string(containsString("href=\"/nodeExcelUpload\"")));
		call("/nodeExcelUpload").andExpect(content().string(containsString("action=\"/addNode.do\"")))
				.andExpect(content().string(containsString("name=\"_csrf\"")));
		call("/baseExcelUpload").andExpect(content().string(containsString("action=\"/addBase.do\"")));
		call("/setToken").andExpect(content().string(containsString("action=\"/addConsumer.do\"")));
		call("/checkToken").andExpect(content().string(containsString("name=\"apiToken\"")));
	}
}
