/*
 * Carries one alarm setting; Lombok generates accessors, equality, toString, and empty and
 * all-field constructors.
 */
package com.welrorio.VO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AlarmConfigVO {
	private String alarmCode;
	private String alarmName;
	private String desc;
	private int value;
	private String useyn;
	private String edityn;
}
