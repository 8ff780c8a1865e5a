/*
 * Checks the dashboard's JSON endpoints against the database. Each test empties its tables, logs
 * in so call() carries a session, inserts rows timed relative to NOW(), then asserts which rows
 * come back and in what order. Windowed lists keep the last 30 minutes, padded lists always hold
 * 30 entries with zeros after the real rows, and single-row endpoints answer the newest row.
 */
package com.welrorio;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The unpadded endpoints are called before the padded ones: within one test transaction MyBatis
 * hands back the same cached list, which the padding fills.
 */
class DashBoardTest extends DbTest {
	/**
	 * login() adds a grade-N user and keeps its session in the inherited field; all of it rolls
	 * back with the test.
	 */
	@BeforeEach
	void emptyTablesAndLogIn() throws Exception {
		emptyTables("kafka_status", "communication_status", "server_status", "api_invoke", "alarm", "alarm_config");
		session = login();
	}

	@Test
	void kafkaStatusOfTheLast30MinutesOldestFirst() throws Exception {
		// Columns run time, producer, consumer, performance; the 2-hour-old row falls outside the
		// window.
		db.update("INSERT INTO kafka_status VALUES (NOW() - INTERVAL 2 MINUTE, 120, 110, 12),"
				+ " (NOW() - INTERVAL 5 MINUTE, 100, 90, 10), (NOW() - INTERVAL 2 HOUR, 1, 1, 1)");
		call("/kafakaStatus.do").andExpect(jsonPath("$[*].consumer", contains(90, 110)));
		// Padding follows the real rows: producer 100, then 120, then zeros from index 2.
		call("/getKafkaStatus.do").andExpect(jsonPath("$.length()").value(30))
				.andExpect(jsonPath("$[0].producer").value(100)).andExpect(jsonPath("$[1].producer").value(120))
				.andExpect(jsonPath("$[2].producer").value(0));
		call("/oneKafakaStatus.do").andExpect(jsonPath("$.performance").value(12));
	}

	@Test
	void communicationStatusOfTheLast30MinutesOldestFirst() throws Exception {
		// Columns run time, sessions, trans, bytes; the day-old row is outside the window.
		db.update("INSERT INTO communication_status VALUES (NOW() - INTERVAL 1 MINUTE, 4, 50, 6000),"
				+ " (NOW() - INTERVAL 5 MINUTE, 3, 40, 5000), (NOW() - INTERVAL 1 DAY, 9, 9, 9)");
		call("/commuticationStatus.do").andExpect(jsonPath("$[*].trans", contains(40, 50)));
		call("/getCommuticationVO.do").andExpect(jsonPath("$.length()").value(30))
				.andExpect(jsonPath("$[0].sessions").value(3)).andExpect(jsonPath("$[1].sessions").value(4))
				.andExpect(jsonPath("$[2].bytes").value(0));
		call("/oneCommuticationStatus.do").andExpect(jsonPath("$.bytes").value(6000));
	}

	@Test
	void emptyTablesAnswerInitObjectsAndPadding() throws Exception {
		// On empty tables the single-row endpoints still answer a zeroed object with a timestamp,
		// and the padded lists keep 30 entries.
		call("/oneKafakaStatus.do").andExpect(jsonPath("$.producer").value(0)).andExpect(jsonPath("$.clctDt").isNotEmpty());
		call("/oneCommuticationStatus.do").andExpect(jsonPath("$.sessions").value(0)).andExpect(jsonPath("$.prcnDt").isNotEmpty());
		call("/kafakaStatus.do").andExpect(content().json("[]"));
		call("/getKafkaStatus.do").andExpect(jsonPath("$.length()").value(30));
		call("/getCommuticationVO.do").andExpect(jsonPath("$.length()").value(30));
	}

	@Test
	void serverStatusOfTheLast30MinutesAndTheNewestOfEachHost() throws Exception {
		// Columns run time, host, cpu, mem, disk; host 'old' is an hour back.
		db.update("INSERT INTO server_status VALUES (NOW() - INTERVAL 5 MINUTE, 'web1', 10, 20, 30),"
				+ " (NOW() - INTERVAL 1 MINUTE, 'web1', 11, 21, 31), (NOW() - INTERVAL 3 MINUTE, 'db1', 50, 60, 70),"
				+ " (NOW() - INTERVAL 1 HOUR, 'old', 1, 1, 1)");
		// Windowed lists come oldest first: web1 at 5 minutes, db1 at 3, web1 at 1.
		call("/getUseCpuVo.do").andExpect(jsonPath("$[*].useCpuRate", contains(10.0, 50.0, 11.0)));
		call("/cpuUseStatus.do").andExpect(jsonPath("$[*].hostName", contains("web1", "db1", "web1")));
		call("/getServerStat.do").andExpect(jsonPath("$[*].useDiskRate", contains(30.0, 70.0, 31.0)));
		// Per-host endpoints have no window, so 'old' appears; hosts come in name order, each by
		// its newest row.
		call("/getOneResourceUse.do").andExpect(jsonPath("$[*].hostName", contains("db1", "old", "web1")))
				.andExpect(jsonPath("$[2].useMemRate").value(21.0)).andExpect(jsonPath("$[2].useDiskRate").value(31.0));
		// Each single-metric endpoint fills only its own rate, leaving the rest at 0.0.
		call("/getOneCpuUse.do").andExpect(jsonPath("$[*].useCpuRate", contains(50.0, 1.0, 11.0)))
				.andExpect(jsonPath("$[0].useMemRate").value(0.0));
		call("/getOneMemUse.do").andExpect(jsonPath("$[*].useMemRate", contains(60.0, 1.0, 21.0)))
				.andExpect(jsonPath("$[0].useCpuRate").value(0.0));
		call("/getOneDiskUse.do").andExpect(jsonPath("$[*].useDiskRate", contains(70.0, 1.0, 31.0)));
	}

	@Test
	void apiCallsOfTheLast30MinutesNewestFirst() throws Exception {
		db.update("INSERT INTO api_invoke VALUES ('signal', 'tok1', '127.0.0.1', NOW() - INTERVAL 3 MINUTE, NULL),"
				+ " ('phase', 'tok2', '127.0.0.1', NOW() - INTERVAL 1 MINUTE, 'timeout'),"
				+ " ('old', 'tok1', '127.0.0.1', NOW() - INTERVAL 40 MINUTE, NULL)");
		// Newest first; the 40-minute-old call is outside the window.
		call("/getApiInvoke.do").andExpect(jsonPath("$[*].apiid", contains("phase", "signal")))
				.andExpect(jsonPath("$[0].error").value("timeout"));
	}

	@Test
	void alarmSettingsAllAndInUse() throws Exception {
		// CPU01 has 'Y' in its fifth column and DSK01 'N', so getAlarmWarning answers CPU01 alone
		// while getAllAlarmCode lists both.
		db.update("INSERT INTO alarm_config VALUES ('CPU01', 'CPU', 'cpu over', 90, 'Y', 'Y'), ('DSK01', 'Disk', 'disk over', 95, 'N', 'Y')");
		call("/getAllAlarmCode.do").andExpect(jsonPath("$[*].alarmCode", contains("CPU01", "DSK01")))
				.andExpect(jsonPath("$[0].desc").value("cpu over"));
		call("/getAlarmWarning.do").andExpect(jsonPath("$[*].alarmCode", contains("CPU01")));
	}

	@Test
	void alarmsUnconfirmedSearchedAndConfirmed() throws Exception {
		db.update("INSERT INTO alarm_config VALUES ('CPU01', 'CPU', '', 90, 'Y', 'Y'), ('DSK01', 'Disk', '', 95, 'Y', 'Y')");
		// The last column marks confirmation; the earliest row is already confirmed.
		db.update("INSERT INTO alarm VALUES ('2026-01-01 10:00:00', 'CPU01', 'web1', '95', 'N'),"
				+ " ('2026-01-01 10:05:00', 'DSK01', 'db1', '97', 'N'), ('2026-01-01 09:00:00', 'DSK01', 'db1', '99', 'Y')");
		call("/getAlarmVO.do").andExpect(jsonPath("$[*].alarmCode", contains("DSK01", "CPU01")))
				.andExpect(jsonPath("$[0].alarmName").value("Disk"));
		// Search also returns confirmed alarms, so both DSK01 values appear, newest first.
		call("/search.do?inputVal=DSK").andExpect(jsonPath("$[*].alarmValue", contains("97", "99")));

		String confirm = "[{\"target\":\"web1\",\"code\":\"CPU01\",\"time\":\"2026-01-01 10:00:00\"}]";
		// A GET is refused with 405 and leaves both alarms open.
		perform(get("/getUpdateAlarm.do"), "jsonData", confirm).andExpect(status().isMethodNotAllowed());
		call("/getAlarmVO.do").andExpect(jsonPath("$[*].alarmCode", contains("DSK01", "CPU01")));
		send("/getUpdateAlarm.do", "jsonData", confirm).andExpect(content().string("1"));
		call("/getAlarmVO.do").andExpect(jsonPath("$[*].alarmCode", contains("DSK01")));
		// Text that is not JSON answers 0 instead of an error status.
		send("/getUpdateAlarm.do", "jsonData", "not json").andExpect(content().string("0"));
	}
}
