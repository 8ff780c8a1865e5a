/*
 * Data holder for a node with coordinates, address parts, flag strings, a numeric type and region
 * fields; Lombok supplies accessors and constructors.
 */
package com.welrorio.VO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class NodeVO {
	private long nodeid;
	private String name;
	private double latitude;
	private double longitude;
	private String addr1;
	private String addr2;
	private String addr3;
	private String addnode;
	private String ipaddr;
	private String useyn;
	private String cvimyn;
	private String nodeyn;
	private String testyn;
	private int nodetype;
	
	/**
	 * Declared last, so the all-args constructor takes the region fields last.
	 */
	private String regionId;
	private String regionName;
}
