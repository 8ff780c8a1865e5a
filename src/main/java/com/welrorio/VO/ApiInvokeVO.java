/*
 * Records one API call event as a Lombok data bean.
 */
package com.welrorio.VO;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ApiInvokeVO {
	private String apiid;
	private String apitoken;
	private String ipaddr;
	/**
	 * Spring binding parses the event time from text in this pattern.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	private LocalDateTime eventdt;
	private String error;
}
