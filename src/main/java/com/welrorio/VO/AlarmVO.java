/*
 * Carries one alarm occurrence as a Lombok data bean.
 */
package com.welrorio.VO;

import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AlarmVO {
	/**
	 * Spring binding parses request text in this pattern, with seconds required and no fraction or
	 * zone.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	private LocalDateTime occrDt;
	private String alarmCode;
	private String alarmTarget;
	private String alarmValue;
	private String cnfmyn;
	private String alarmName;
}
