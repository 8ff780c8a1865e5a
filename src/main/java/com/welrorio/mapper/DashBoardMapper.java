/*
 * Declares MyBatis query methods for Kafka, communication, API call, alarm and server resource
 * status. Each method is bound by name to a mapped statement, and list methods return one element
 * per result row.
 */
package com.welrorio.mapper;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.AlarmVO;
import com.welrorio.VO.ApiInvokeVO;
import com.welrorio.VO.CommunicationVO;
import com.welrorio.VO.CpuUseVO;
import com.welrorio.VO.KafkaStatusVO;
import com.welrorio.VO.ServerStatusVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DashBoardMapper {
	List<KafkaStatusVO> getKafkaStatus();
	List<CpuUseVO> getUseCpuVo();
	List<CommunicationVO> getCommuticationVO();

	/**
	 * Single-object methods expect at most one row: MyBatis returns null when none is found and
	 * throws when more than one comes back.
	 */
	KafkaStatusVO getOneKafkaStatus();

	CommunicationVO getOneCommunicationStatus();
	List<ApiInvokeVO> getApiInvokeVO();
	List<AlarmVO> getAlarmVO();
	int getAlarmTotCount();
	int alarmChecker(Map<String, Object> params);
	List<AlarmVO> getAlarmCodeSearch(String alarmCode);
	List<ServerStatusVO> getServerStat();
	List<AlarmConfigVO> getAllAlarmCode();

	List<ServerStatusVO> getOneCpuUse();

	List<ServerStatusVO> getOneMemUse();

	List<ServerStatusVO> getOneDiskUse();


	List<ServerStatusVO> getOneResourceUse();

	int getAlarmCount();

	List<AlarmConfigVO> getAlarmWarning();
}
