/*
 * Declares the MyBatis operations for node, link, base, consumer, access-list, alarm-setting and
 * user management, together with lookups by city, district and intersection. A method with a
 * single string passes that value straight to its statement, a method with a map passes several
 * named values, and a method with a VO exposes that object's properties to the statement.
 */
package com.welrorio.mapper;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.BaseVO;
import com.welrorio.VO.LinkVO;
import com.welrorio.VO.NodeVO;
import com.welrorio.VO.TscApiClientVO;
import com.welrorio.VO.UserVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SystemManagementMapper {
	List<String> getCityName();

	List<String> getGuName(String cityName);

	List<String> getIntersection(Map<String, Object> params);
	List<String> getNullIntersection(Map<String, Object> params);


	List<NodeVO> getSearchWithCity(String cityName);
	List<NodeVO> getSearchWithCityAndGu(Map<String, Object> params);
	List<NodeVO> getSearchWithCityAndNull(String cityName);
	List<NodeVO> getSearchWithCityAndGuAndIntersection(Map<String, Object> params);
	List<NodeVO> getSearchWithCityAndIntersection(Map<String, Object> params);

	List<NodeVO> getSearchAllNode();

	List<NodeVO> getAllNode();

	/**
	 * When this method is bound to an insert, update or delete statement, the returned int is the
	 * number of affected rows, so zero means nothing matched.
	 */
	int insertNode(NodeVO params);

	List<String> getSearchAllNodeId();

	int nodeUpdate(NodeVO nodeVO);
	int nodeMultiUpdate(NodeVO nodeVO);
	int nodeDelete(String nodeId);

	List<TscApiClientVO> getSearchConsumerAllData();
	List<TscApiClientVO> getSearchCompanyData(String companyName);

	List<String> getAllConsumerToken();

	List<TscApiClientVO> getAllData();
	int consumerUpdate(TscApiClientVO consumerVO);
	int addConsumer(TscApiClientVO consumerVO);

	int consumerDelete(String clientId);

	/**
	 * Returns a single string column, or null when the query finds no row.
	 */
	String getSha256(Map<String, Object> params);

	List<Map<String, Object>> getAllRegion();

	List<AlarmConfigVO> getSearchAlarm();

	int updateAlarm(AlarmConfigVO alarmConfigVO);

	/**
	 * Each access-list row comes back as a map keyed by column label.
	 */
	List<Map<String, Object>> getApiAcl(String clientId);

	/**
	 * Returns null when no consumer matches; if more than one row comes back, MyBatis throws.
	 */
	TscApiClientVO getOneConsumer(String consumerId);

	List<Map<String, Object>> checkAcl(String consumerId);

	int aclInsert(Map<String,Object> params);

	int apitokenUpdate(Map<String, Object> params);

	int deleteAcl(String consumerId);

	List<BaseVO> getAllBase();

	List<BaseVO> getSearchAllBase(Map<String, Object> params);

	List<String> getBaseCityName();

    List<String> getBaseGuName(String cityName);

    List<String>getBaseIntersection(Map<String, Object> params);

    List<String> getBaseNodeId();

    int insertBase(BaseVO baseVO);

	int baseUpdate(BaseVO baseVO);

	int baseMultiUpdate(BaseVO baseVO);

	int baseDelete(String baseId);

	List<UserVO> getSearchUser();

	int addUser(UserVO userVO);

	int updateUser(UserVO userVO);

	int deleteUser(String userId);

	List<LinkVO> getSearchAllLink(String nodeId);
	List<String> getSearchAllLinkId();

	int insertLink(LinkVO linkVO);

	int linkDelete(String linkId);
}
