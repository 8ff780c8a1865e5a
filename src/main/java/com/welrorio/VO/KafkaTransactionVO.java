/*
 * Holds a LocalDateTime timestamp, a host name, an integer status and two long times.
 */
package com.welrorio.VO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class KafkaTransactionVO {

    private LocalDateTime clctDt;
    private String hostName;
    private int status;
    /**
     * The class fixes no unit for sendTm and recvTm.
     */
    private long sendTm;
    private long recvTm;
}
