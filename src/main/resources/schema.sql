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

CREATE TABLE IF NOT EXISTS region (
	region_id VARCHAR(20) PRIMARY KEY,
	region_name VARCHAR(100) NOT NULL
);

-- addr1 is the city, addr2 the gu (NULL or empty where the node has none), name the intersection
CREATE TABLE IF NOT EXISTS node (
	nodeid BIGINT PRIMARY KEY,
	name VARCHAR(100),
	latitude DOUBLE,
	longitude DOUBLE,
	addr1 VARCHAR(50),
	addr2 VARCHAR(50),
	addr3 VARCHAR(100),
	addnode VARCHAR(100),
	ipaddr VARCHAR(45),
	useyn CHAR(1),
	cvimyn CHAR(1),
	nodeyn CHAR(1),
	testyn CHAR(1),
	nodetype INT,
	region_id VARCHAR(20)
);

-- the signal controller of a node
CREATE TABLE IF NOT EXISTS base (
	tsc_no BIGINT NOT NULL,
	nodeid BIGINT PRIMARY KEY,
	name VARCHAR(100),
	latitude DOUBLE,
	longitude DOUBLE,
	addr1 VARCHAR(50),
	addr2 VARCHAR(50),
	addr3 VARCHAR(100),
	addnode VARCHAR(100),
	ipaddr VARCHAR(45),
	useyn CHAR(1),
	cvimyn CHAR(1),
	nodeyn CHAR(1),
	testyn CHAR(1),
	nodetype INT,
	region_id VARCHAR(20),
	tsc_company VARCHAR(100),
	cpu_ver VARCHAR(50),
	modem_company VARCHAR(100),
	telecom_company VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS link (
	link_id BIGINT PRIMARY KEY,
	nodeid BIGINT NOT NULL,
	dir BIGINT,
	road_name VARCHAR(100),
	link_info VARCHAR(255),
	INDEX (nodeid)
);

-- an API consumer; apitoken is the SHA-256 of the fields that token_crt_tp names
CREATE TABLE IF NOT EXISTS api_client (
	apitoken VARCHAR(64) PRIMARY KEY,
	company VARCHAR(100),
	manager VARCHAR(100),
	phone VARCHAR(50),
	email VARCHAR(100),
	expiredt DATETIME,
	eventdt DATETIME,
	enroller VARCHAR(50),
	ipaddr VARCHAR(45),
	client_type VARCHAR(20),
	broker_id VARCHAR(100),
	broker_pwd VARCHAR(100),
	state VARCHAR(20),
	useyn CHAR(1),
	token_crt_tp VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS api_acl (
	apiid VARCHAR(50) NOT NULL,
	apitoken VARCHAR(64) NOT NULL,
	acl VARCHAR(20),
	enroller VARCHAR(50),
	INDEX (apitoken)
);
