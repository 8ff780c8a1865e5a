/*
 * Stores a timestamp string and three long counters; init() stamps the current time and zeroes
 * producer, consumer and performance.
 */
package com.welrorio.VO;

import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class KafkaStatusVO {

    private String clctDt;
    private long producer;
    private long consumer;
    private long performance;

    public void init(){
        // Creating the formatter per call keeps SimpleDateFormat, which is not thread-safe,
        // unshared; the pattern uses the 24-hour HH field.
        SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.clctDt = fmtDate.format(new Date());
        this.producer = 0;
        this.consumer = 0;
        this.performance = 0;
    }
}
