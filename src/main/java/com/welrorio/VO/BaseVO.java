/*
 * Plain data record of identifiers, coordinates, address parts, flag strings, a node type and
 * vendor fields. Lombok generates its accessors, equals, hashCode, toString and both constructors.
 */
package com.welrorio.VO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BaseVO {

    /**
     * The all-arguments constructor takes these twenty-one fields in declaration order, so
     * reordering them reorders its parameters; the no-argument one leaves numbers at zero and
     * strings null.
     */
    private long tscNo;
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
    private String regionId;
    private String regionName;
    private String tscCompany;
    private String cpuVer;
    private String modemCompany;
    private String telecomCompany;
}
