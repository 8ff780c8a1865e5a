/*
 * Data holder for a link record; Lombok generates accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.welrorio.VO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LinkVO {
	private long linkId;
	private long nodeid;
	private long dir;
	private String roadName;
	private String linkInfo;
}
