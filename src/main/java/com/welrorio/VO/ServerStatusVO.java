/*
 * Holds one host's CPU, memory and disk usage rates with a collection time; init() resets it to
 * now and zero rates.
 */
package com.welrorio.VO;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServerStatusVO {
	/**
	 * Spring data binding parses request strings into clctDt with this pattern.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss")
	private LocalDateTime clctDt;		// 수집일자 (yyyy-MM-dd HH:mm:ss)
	private String hostName;			// 호스트명
	private double useCpuRate;		// CPU 사용율
	private double useMemRate;		// 메모리 사용율
	private double useDiskRate;		// 디스크 사용율
	
	public void init() {
		SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// Formatting then parsing drops sub-second precision, so clctDt holds whole seconds.
		this.clctDt = LocalDateTime.parse(fmtDate.format(new Date()));
		this.useCpuRate = 0.0; 
		this.useMemRate = 0.0; 
		this.useDiskRate = 0.0;
	}
}
