/*
 * Lombok data record of a timestamp string, host name and CPU use rate.
 */
package com.welrorio.VO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CpuUseVO {

    private String clctDt;
    private String hostName;
    private double useCpuRate;
}
