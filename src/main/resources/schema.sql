CREATE TABLE IF NOT EXISTS users (
	user_id VARCHAR(50) PRIMARY KEY,
	user_pswd VARCHAR(64) NOT NULL,
	user_name VARCHAR(100),
	user_grade CHAR(1) NOT NULL,
	useyn CHAR(1) NOT NULL DEFAULT 'Y',
	fail_cnt INT NOT NULL DEFAULT 0
);

-- Rows of the tables below are written by the collectors outside this program.
CREATE TABLE IF NOT EXISTS kafka_status (
	clct_dt DATETIME NOT NULL,
	producer BIGINT NOT NULL DEFAULT 0,
	consumer BIGINT NOT NULL DEFAULT 0,
	performance BIGINT NOT NULL DEFAULT 0,
	INDEX (clct_dt)
);

CREATE TABLE IF NOT EXISTS communication_status (
	prcn_dt DATETIME NOT NULL,
	sessions INT NOT NULL DEFAULT 0,
	trans INT NOT NULL DEFAULT 0,
	bytes INT NOT NULL DEFAULT 0,
	INDEX (prcn_dt)
);

CREATE TABLE IF NOT EXISTS server_status (
	clct_dt DATETIME NOT NULL,
	host_name VARCHAR(100) NOT NULL,
	use_cpu_rate DOUBLE NOT NULL DEFAULT 0,
	use_mem_rate DOUBLE NOT NULL DEFAULT 0,
	use_disk_rate DOUBLE NOT NULL DEFAULT 0,
	INDEX (clct_dt),
	INDEX (host_name, clct_dt)
);

-- error is NULL for a call that succeeded
CREATE TABLE IF NOT EXISTS api_invoke (
	apiid VARCHAR(50) NOT NULL,
	apitoken VARCHAR(64) NOT NULL,
	ipaddr VARCHAR(45),
	eventdt DATETIME NOT NULL,
	error VARCHAR(255),
	INDEX (eventdt),
	INDEX (apitoken)
);

CREATE TABLE IF NOT EXISTS alarm_config (
	alarm_code VARCHAR(20) PRIMARY KEY,
	alarm_name VARCHAR(100) NOT NULL,
	`desc` VARCHAR(255),
	value INT NOT NULL DEFAULT 0,
	useyn CHAR(1) NOT NULL DEFAULT 'Y',
	edityn CHAR(1) NOT NULL DEFAULT 'Y'
);

CREATE TABLE IF NOT EXISTS alarm (
	occr_dt DATETIME NOT NULL,
	alarm_code VARCHAR(20) NOT NULL,
	alarm_target VARCHAR(100) NOT NULL,
	alarm_value VARCHAR(100),
	cnfmyn CHAR(1) NOT NULL DEFAULT 'N',
	INDEX (occr_dt)
);
