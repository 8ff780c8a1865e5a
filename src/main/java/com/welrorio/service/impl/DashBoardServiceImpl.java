/*
 * Serves the dashboard by forwarding each query straight to the injected DashBoardMapper and
 * returning its result unchanged. Only alarmChecker does work of its own: it turns each JSON alarm
 * into a parameter map and sums the counts the mapper reports.
 */
package com.welrorio.service.impl;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.AlarmVO;
import com.welrorio.VO.ApiInvokeVO;
import com.welrorio.VO.CommunicationVO;
import com.welrorio.VO.CpuUseVO;
import com.welrorio.VO.KafkaStatusVO;
import com.welrorio.VO.ServerStatusVO;
import com.welrorio.mapper.DashBoardMapper;
import com.welrorio.service.DashBoardService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class DashBoardServiceImpl implements DashBoardService {

    /**
     * Set through the Lombok-generated constructor because the field is final; every method relies
     * on it.
     */
    private final DashBoardMapper dm;

    @Override
    public List<KafkaStatusVO> getKafkaStatus() {
        return dm.getKafkaStatus();
    }
    
    @Override
    public List<CommunicationVO> getCommuticationVO() {
    	return dm.getCommuticationVO();
    }

	@Override
	public KafkaStatusVO getOneKafkaStatus() {
		return dm.getOneKafkaStatus();
	}

	@Override
	public List<CpuUseVO> getUseCpuVo() {
		return dm.getUseCpuVo();
	}

	@Override
	public CommunicationVO getOneCommunicationStatus() {
		return dm.getOneCommunicationStatus();
	}

	@Override
	public List<ApiInvokeVO> getApiInvokeVO() {
		return dm.getApiInvokeVO();
	}
	
	@Override
	public List<AlarmVO> getAlarmVO() {
		return dm.getAlarmVO();
	}

	/**
	 * Returns the total of the mapper's per-alarm counts; an empty array skips the loop and
	 * returns 0. Alarms are passed one at a time, so a failure partway through stops the loop
	 * after earlier alarms have already reached the mapper.
	 */
	@Override
	public int alarmChecker(JSONArray array) {
		
		int affectedRow = 0;
		
		for(int ii=0; ii<array.size(); ii++) {
			// A fresh map per element keeps one alarm's keys from carrying into the next call.
			Map<String, Object> map = new HashMap<>(); 
			JSONObject ob = (JSONObject) array.get(ii);
			map.put("alarmTarget", (String) ob.get("target"));
			map.put("alarmCode", (String) ob.get("code"));
			// The time must match the pattern exactly, with seconds, such as a time part reading
			// 14:05:09 after the date. A missing field or another format throws and ends the whole
			// call.
			map.put("occrDt", LocalDateTime.parse((String)ob.get("time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			log.info(map.toString());
			affectedRow += dm.alarmChecker(map);
		}
		
		return affectedRow;
	}

	@Override
	public List<AlarmVO> getSearchService(String inputVal) {
		return dm.getAlarmCodeSearch(inputVal);
	}

	@Override
	public List<ServerStatusVO> getServerStat() {
		return dm.getServerStat();
	}

	@Override
	public List<AlarmConfigVO> getAllAlarmCode() {
		return dm.getAllAlarmCode();
	}

	@Override
	public List<ServerStatusVO> getOneCpuUse() {
		return dm.getOneCpuUse();
	}

	@Override
	public List<ServerStatusVO> getOneMemUse() {
		return dm.getOneMemUse();
	}

	@Override
	public List<ServerStatusVO> getOneDiskUse() {
		return dm.getOneDiskUse();
	}

	@Override
	public List<ServerStatusVO> getOneResourceUse() {
		return dm.getOneResourceUse();
	}

	@Override
	public List<AlarmConfigVO> getAlarmWarning() {
		return dm.getAlarmWarning();
	}

}
