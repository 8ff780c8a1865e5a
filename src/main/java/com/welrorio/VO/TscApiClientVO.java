package com.welrorio.VO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An API consumer. Its apitoken is the SHA-256 of the fields named in tokenCrtTp.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TscApiClientVO {
	private String apitoken;
	private String company;
	private String manager;
	private String phone;
	private String email;
	private LocalDateTime expiredt;
	private LocalDateTime eventdt;
	private String enroller;
	private String ipaddr;
	private String clientType;
	private String brokerId;
	private String brokerPwd;
	private String state;
	private String useyn;
	private String tokenCrtTp;
}
