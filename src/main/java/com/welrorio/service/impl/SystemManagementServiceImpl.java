/*
 * Serves the system-management screens by turning JSON payloads and filter strings into value
 * objects and passing them to SystemManagementMapper, one mapper call per record. It covers links,
 * base records, nodes, API client consumers with their ACL rows, alarm settings and users. Bulk
 * writes loop over a JSONArray and return the sum of the row counts the mapper reports, and
 * deletes split a comma-separated id list the same way. Single and multi update methods first load
 * the stored rows and skip the write when the incoming object equals the stored one with the same
 * key. Consumer updates rebuild the API token through the mapper and rewrite the ACL rows inside
 * one transaction.
 */
package com.welrorio.service.impl;

import com.welrorio.VO.AlarmConfigVO;
import com.welrorio.VO.BaseVO;
import com.welrorio.VO.LinkVO;
import com.welrorio.VO.NodeVO;
import com.welrorio.VO.TscApiClientVO;
import com.welrorio.VO.UserVO;
import com.welrorio.mapper.SystemManagementMapper;
import com.welrorio.security.TSIEncoder;
import com.welrorio.service.SystemManagementService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no mutable state of its own, and each method reads or writes only through the injected
 * mapper.
 */
@Service
@Slf4j
@RequiredArgsConstructor
public class SystemManagementServiceImpl implements SystemManagementService {
  /**
   * Set through the Lombok-generated constructor and used as the only path to stored data.
   */
  private final SystemManagementMapper systemManagementMapper;

  @Override
  public List<LinkVO>  getSearchAllLink(String nodeid){
    return systemManagementMapper.getSearchAllLink(nodeid);
  }

  @Override
  public List<String> getSearchAllLinkId() {
    return systemManagementMapper.getSearchAllLinkId();
  }

  @Override
  public int insertLink(JSONArray array) {
    int affectedRow = 0;
    for (int i = 0; i < array.size(); i++){
      LinkVO vo = new LinkVO();
      JSONObject ob = (JSONObject) array.get(i);

      vo.setLinkId(Long.parseLong((String)ob.get("linkId")));
      vo.setNodeid(Long.parseLong((String)ob.get("nodeid")));
      vo.setDir(Long.parseLong((String)ob.get("dir")));
      vo.setRoadName((String)ob.get("roadName"));
      vo.setLinkInfo((String)ob.get("linkInfo"));


      affectedRow += systemManagementMapper.insertLink(vo);
    }
    return affectedRow;
  }

  @Override
  public int linkDelete(String nodeid) {
    int affectedRow = 0;
    String[] nodeidArr = nodeid.split(",");
    for(int i=0; i<nodeidArr.length; i++){
      affectedRow += systemManagementMapper.linkDelete(nodeidArr[i]);
    }

    return affectedRow;
  }  

  @Override
  public List<BaseVO> getAllBase(){
    return systemManagementMapper.getAllBase();
  }

  @Override
  public List<BaseVO> getSearchAllBase(String city, String gu, String intersection, String nodeid){
    Map<String, Object> params = new HashMap<>();

    params.put("city", city.isEmpty()?null:city);
    params.put("gu", gu.isEmpty()?null:gu);
    params.put("intersection", intersection.isEmpty()?null:intersection);
    params.put("nodeid", nodeid.isEmpty()?null:nodeid);

    return systemManagementMapper.getSearchAllBase(params);
  }

  @Override
  public List<String> getBaseCityName(){
    return systemManagementMapper.getBaseCityName();
  }

  @Override
  public List<String> getBaseGuName(String city){
    return systemManagementMapper.getBaseGuName(city);
  }

  @Override
  public List<String> getBaseIntersection(String city, String gu){

    Map<String, Object> params = new HashMap<>();

    params.put("city", city);
    params.put("gu", gu);

    return systemManagementMapper.getBaseIntersection(params);
  }
  @Override
  public List<String> getBaseNodeId() {
    return systemManagementMapper.getBaseNodeId();
  }

  @Override
  public int insertBase(JSONArray array) {
    int affectedRow = 0;
    for (int i = 0; i < array.size(); i++) {
      BaseVO vo = new BaseVO();
      JSONObject ob = (JSONObject) array.get(i);

      vo.setTscNo(Long.parseLong((String) ob.get("tscNo")));
      vo.setNodeid(Long.parseLong((String) ob.get("nodeid")));
      vo.setName((String) ob.get("name"));
      vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
      vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
      vo.setAddr1((String) ob.get("addr1"));
      vo.setAddr2((String) ob.get("addr2"));
      vo.setAddr3((String) ob.get("addr3"));
      vo.setAddnode((String) ob.get("addnode"));
      vo.setIpaddr((String) ob.get("ipaddr"));
      vo.setUseyn((String) ob.get("useyn"));
      vo.setCvimyn((String) ob.get("cvimyn"));
      vo.setNodeyn((String) ob.get("nodeyn"));
      vo.setTestyn((String) ob.get("testyn"));
      vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
      vo.setRegionId((String) ob.get("regionId"));
      vo.setTscCompany((String) ob.get("tscCompany"));
      vo.setCpuVer((String) ob.get("cpuVer"));
      vo.setModemCompany((String) ob.get("modemCompany"));
      vo.setTelecomCompany((String) ob.get("telecomCompany"));

      affectedRow += systemManagementMapper.insertBase(vo);
    }
    return affectedRow;
  }

  @Override
  public int baseUpdate(JSONObject ob) {

    List<BaseVO> list = systemManagementMapper.getAllBase();
    boolean result = false;
    int affectedRow = 0;
    
    BaseVO vo = new BaseVO();
    vo.setTscNo(Long.parseLong((String)ob.get("tscNo")));
    vo.setNodeid(Long.parseLong((String) ob.get("nodeid")));
    vo.setName((String) ob.get("name"));
    vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
    vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
    vo.setAddr1((String) ob.get("addr1"));
    vo.setAddr2((String) ob.get("addr2"));
    vo.setAddr3((String) ob.get("addr3"));
    vo.setAddnode((String) ob.get("addnode"));
    vo.setIpaddr((String) ob.get("ipaddr"));
    vo.setUseyn((String) ob.get("useyn"));
    vo.setCvimyn((String) ob.get("cvimyn"));
    vo.setNodeyn((String) ob.get("nodeyn"));
    vo.setTestyn((String) ob.get("testyn"));
    vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
    vo.setRegionId((String) ob.get("regionId"));
    vo.setTscCompany((String) ob.get("tscCompany"));
    vo.setCpuVer((String) ob.get("cpuVer"));
    vo.setModemCompany((String) ob.get("modemCompany"));
    vo.setTelecomCompany((String) ob.get("telecomCompany"));


    for (int j = 0; j < list.size(); j++){
      if(Objects.equals(list.get(j).getNodeid(), vo.getNodeid())){
        result = Objects.equals(list.get(j), vo);
      }

    }
    if(result == false){
      affectedRow += systemManagementMapper.baseUpdate(vo);
    }

    return affectedRow;
  }

  @Override
  public int baseMultiUpdate(JSONArray array) {
    List<BaseVO> list = systemManagementMapper.getAllBase();
    int affectedRow = 0;
    for (int i = 0; i < array.size(); i++) {
      boolean result = false;
      BaseVO vo = new BaseVO();
      JSONObject ob = (JSONObject) array.get(i);
      vo.setTscNo(Long.parseLong((String)ob.get("tscNo")));
      vo.setNodeid(Long.parseLong((String) ob.get("nodeid")));
      vo.setName((String) ob.get("name"));
      vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
      vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
      vo.setAddr1((String) ob.get("addr1"));
      vo.setAddr2((String) ob.get("addr2"));
      vo.setAddr3((String) ob.get("addr3"));
      vo.setAddnode((String) ob.get("addnode"));
      vo.setIpaddr((String) ob.get("ipaddr"));
      vo.setUseyn((String) ob.get("useyn"));
      vo.setCvimyn((String) ob.get("cvimyn"));
      vo.setNodeyn((String) ob.get("nodeyn"));
      vo.setTestyn((String) ob.get("testyn"));
      vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
      vo.setRegionId((String) ob.get("regionId"));
      vo.setTscCompany((String) ob.get("tscCompany"));
      vo.setCpuVer((String) ob.get("cpuVer"));
      vo.setModemCompany((String) ob.get("modemCompany"));
      vo.setTelecomCompany((String) ob.get("telecomCompany"));

      for (int j = 0; j < list.size(); j++) {
        if (Objects.equals(list.get(j).getNodeid(), vo.getNodeid())){
          result = Objects.equals(list.get(j), vo);
        }
      }

      if (result == false) {
        affectedRow += systemManagementMapper.baseUpdate(vo);
      }
    }
    return affectedRow;
  }

  @Override
  public int baseDelete(String nodeid) {
    int affectedRow = 0;
    String[] nodeidArr = nodeid.split(",");
    for(int i=0; i<nodeidArr.length; i++){
      affectedRow += systemManagementMapper.baseDelete(nodeidArr[i]);
    }

    return affectedRow;
  } 

  @Override
  public List<String> getCityName(){
    return systemManagementMapper.getCityName();
  }

  @Override
  public List<String> getGuName(String city){
    return systemManagementMapper.getGuName(city);
  }

  @Override
  public List<String> getIntersection(String city, String gu){

    Map<String, Object> params = new HashMap<>();
    
    params.put("city", city);
    params.put("gu", gu);
    
    if(gu.equals("(비고)")){
      return systemManagementMapper.getNullIntersection(params);
    }
    else{
      return systemManagementMapper.getIntersection(params);
    }
  }

  @Override
  public List<NodeVO> getSearchAll(){
    return systemManagementMapper.getSearchAllNode();
  }


  @Override
  public List<NodeVO> getSearchWithCity(String city){
    
    return systemManagementMapper.getSearchWithCity(city);
  }

  @Override
  public List<NodeVO> getSearchWithCityAndGu(String city, String gu){

    Map<String, Object> params = new HashMap<>();

    if(gu.equals("(비고)")){

      return systemManagementMapper.getSearchWithCityAndNull(city);
    }

    params.put("city", city);
    params.put("gu", gu);

    return systemManagementMapper.getSearchWithCityAndGu(params);
  }

  @Override
  public List<NodeVO> getSearchWithCityAndGuAndIntersection(String city, String gu, String intersection){
    Map<String, Object> params = new HashMap<>();
    
    params.put("city", city);
    params.put("gu", gu);
    params.put("intersection", intersection);

    if(gu.equals("(비고)")){
      return systemManagementMapper.getSearchWithCityAndIntersection(params);
    }
    else {
      return systemManagementMapper.getSearchWithCityAndGuAndIntersection(params);
    }
  }  

  @Override
  public int insertNode(JSONArray array) {
    int affectedRow = 0;
    for (int i = 0; i < array.size(); i++) {
      NodeVO vo = new NodeVO();
      JSONObject ob = (JSONObject) array.get(i);
      vo.setNodeid(Long.parseLong((String)ob.get("nodeid")));
      vo.setName((String) ob.get("name"));
      vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
      vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
      vo.setAddr1((String) ob.get("addr1"));
      vo.setAddr2((String) ob.get("addr2"));
      vo.setAddr3((String) ob.get("addr3"));
      vo.setAddnode((String) ob.get("addnode"));
      vo.setIpaddr((String) ob.get("ipaddr"));
      vo.setUseyn((String) ob.get("useyn"));
      vo.setCvimyn((String) ob.get("cvimyn"));
      vo.setNodeyn((String) ob.get("nodeyn"));
      vo.setTestyn((String) ob.get("testyn"));
      vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
      vo.setRegionId((String) ob.get("regionId"));

      log.info("{}", vo);

      affectedRow += systemManagementMapper.insertNode(vo);
    }
    return affectedRow;
  }

  @Override
  public List<String> getSearchAllNodeId(){
    return systemManagementMapper.getSearchAllNodeId();
  }

  @Override
  public int nodeUpdate(JSONObject ob) {
    List<NodeVO> list = systemManagementMapper.getAllNode();
    boolean result = false;
    int affectedRow = 0;
    NodeVO vo = new NodeVO();
    vo.setNodeid(Long.parseLong((String)ob.get("nodeid")));
    vo.setName((String) ob.get("name"));
    vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
    vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
    vo.setAddr1((String) ob.get("addr1"));
    vo.setAddr2((String) ob.get("addr2"));
    vo.setAddr3((String) ob.get("addr3"));
    vo.setAddnode((String) ob.get("addnode"));
    vo.setIpaddr((String) ob.get("ipaddr"));
    vo.setUseyn((String) ob.get("useyn"));
    vo.setCvimyn((String) ob.get("cvimyn"));
    vo.setNodeyn((String) ob.get("nodeyn"));
    vo.setTestyn((String) ob.get("testyn"));
    vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
    vo.setRegionId((String) ob.get("regionId"));

    for (int j = 0; j < list.size(); j++) {
      if (Objects.equals(list.get(j).getNodeid(), vo.getNodeid())) {
        result = Objects.equals(list.get(j), vo);
      }
    }

    if (result == false) {
      affectedRow += systemManagementMapper.nodeUpdate(vo);
    }


    return affectedRow;
  }

  @Override
  public int nodeMultiUpdate(JSONArray array) {
    List<NodeVO> list = systemManagementMapper.getAllNode();
    int affectedRow = 0;
    for (int i = 0; i < array.size(); i++){
      boolean result = false;
      NodeVO vo = new NodeVO();
      JSONObject ob = (JSONObject) array.get(i);
      vo.setNodeid(Long.parseLong((String)ob.get("nodeid")));
      vo.setName((String) ob.get("name"));
      vo.setLatitude(Double.parseDouble((String) ob.get("latitude")));
      vo.setLongitude(Double.parseDouble((String) ob.get("longitude")));
      vo.setAddr1((String) ob.get("addr1"));
      vo.setAddr2((String) ob.get("addr2"));
      vo.setAddr3((String) ob.get("addr3"));
      vo.setAddnode((String) ob.get("addnode"));
      vo.setIpaddr((String) ob.get("ipaddr"));
      vo.setUseyn((String) ob.get("useyn"));
      vo.setCvimyn((String) ob.get("cvimyn"));
      vo.setNodeyn((String) ob.get("nodeyn"));
      vo.setTestyn((String) ob.get("testyn"));
      vo.setNodetype(Integer.parseInt((String) ob.get("nodetype")));
      vo.setRegionId((String) ob.get("regionId"));

      for (int j = 0; j < list.size(); j++) {
        if (Objects.equals(list.get(j).getNodeid(), vo.getNodeid())){
          result = Objects.equals(list.get(j), vo);
        }
      }
      if (result == false) {
        affectedRow += systemManagementMapper.nodeUpdate(vo);
      }
    }
    return affectedRow;
  }

  @Override
  public int nodeDelete(String nodeid) {
    int affectedRow = 0;
    String[] nodeidArr = nodeid.split(",");
    for(int i=0; i<nodeidArr.length; i++){
      affectedRow += systemManagementMapper.nodeDelete(nodeidArr[i]);
    }

    return affectedRow;
  } 

  @Override
  public List<TscApiClientVO> getSearchConsumerAllData(){
    return systemManagementMapper.getSearchConsumerAllData();
  }

  @Override
  public List<TscApiClientVO> getSearchCompanyData(String company){
    return systemManagementMapper.getSearchCompanyData(company);
  }

  @Override
  public List<String> getAllConsumerToken(){
    return systemManagementMapper.getAllConsumerToken();
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public int updateConsumer(JSONObject ob) throws Exception{
    String tokenCrtTp = "";
    int affectedRow = 0; 

    TscApiClientVO vo = new TscApiClientVO();
    // apitoken must be a non-empty array whose first element is a map. That map's size picks the
    // branch below: only the apiToken key keeps the token, while extra keys trigger a rebuild.
    JSONArray apitoken = (JSONArray) ob.get("apitoken");
    JSONArray acl = (JSONArray) ob.get("acl");
    Map<String, Object> map = (HashMap<String, Object>) apitoken.get(0);
    String apiToken = (String)map.get("apiToken");

    vo.setCompany((String) ob.get("company"));    
    vo.setManager((String) ob.get("manager"));    
    vo.setPhone((String) ob.get("phone"));    
    vo.setEmail((String) ob.get("email"));    
    // expiredt must include seconds here (pattern yyyy-MM-dd'T'HH:mm:ss); addConsumer parses
    // expiredt without seconds.
    vo.setExpiredt(LocalDateTime.parse((String)ob.get("expiredt"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
    vo.setEnroller((String) ob.get("enroller"));    
    vo.setIpaddr((String) ob.get("ipaddr"));    
    vo.setClientType((String) ob.get("clientType"));    
    vo.setBrokerId((String) ob.get("brokerId"));   
    vo.setBrokerPwd((String) ob.get("brokerPwd"));   
    vo.setState((String) ob.get("state"));    
    vo.setUseyn((String) ob.get("useyn"));
    

    TscApiClientVO origin = systemManagementMapper.getOneConsumer(apiToken);//기존 apitoken으로 기존 data 가져옴

    // ACL rows are removed under the original token before any token change, and the loop at the
    // end writes the full set again. This count is later overwritten by consumerUpdate's result.
    affectedRow = systemManagementMapper.deleteAcl(origin.getApitoken());

    //apitoken수정이 있으면
    if(map.size() > 1){
      
      // Each of the four keys must be present with a non-null value or equals throws. Every
      // non-empty one adds its letter, so company and email set gives "C,E,".
      tokenCrtTp = map.get("company").equals("")?tokenCrtTp:tokenCrtTp+"C,"; 
      tokenCrtTp = map.get("manager").equals("")?tokenCrtTp:tokenCrtTp+"M,";        
      tokenCrtTp = map.get("phone").equals("")?tokenCrtTp:tokenCrtTp+"P,";        
      tokenCrtTp = map.get("email").equals("")?tokenCrtTp:tokenCrtTp+"E,";

      //tokenCrtTp가 비어 있지 않을때만 변경
      if(!(tokenCrtTp.equals(""))){

        Map<String, Object> params = new HashMap<>();
        
        // apiToken is removed so the map passed to getSha256 holds only the identity fields. At
        // least the four field keys remain, so map.size() stays above 1 and the later size-one
        // branch is not taken as well.
        map.remove("apiToken");

        vo.setApitoken(systemManagementMapper.getSha256(map));
        
        params.put("apitoken", origin.getApitoken());
        params.put("newApitoken", vo.getApitoken());
        
        log.info("apiToken updated");

        // The old and new token are written together through apitokenUpdate before consumerUpdate
        // stores vo, which already carries the new token.
        systemManagementMapper.apitokenUpdate(params);

        // Drops the trailing comma, so "C,E," becomes "C,E"; the enclosing check guarantees that a
        // comma exists.
        tokenCrtTp = tokenCrtTp.substring(0, tokenCrtTp.lastIndexOf(","));
        
        vo.setTokenCrtTp(tokenCrtTp);
        affectedRow = systemManagementMapper.consumerUpdate(vo);
      }
      
      
      // When all four fields were empty the token is kept and tokenCrtTp is stored as "". The
      // first branch leaves tokenCrtTp non-empty, so at most one of these two writes runs.
      if (tokenCrtTp.isEmpty()) {
        vo.setApitoken(apiToken);
        vo.setTokenCrtTp("");
        
        affectedRow = systemManagementMapper.consumerUpdate(vo);
      }
    }
    

    //apitoken수정이 없으면
    if(map.size() == 1){
      // The token is unchanged, so tokenCrtTp and eventdt are copied from the stored row because
      // they are not read from ob.
      vo.setTokenCrtTp(origin.getTokenCrtTp());
      vo.setApitoken(apiToken);
      vo.setEventdt(origin.getEventdt());

      affectedRow = systemManagementMapper.consumerUpdate(vo);
    }

    // Each acl entry must be a map holding apiid and acl. vo.getApitoken() is the new token when
    // one was generated and the original otherwise, so the ACL rows follow the client row.
    for(Object aclItem : acl){
      Map<String, Object> acls = (Map<String, Object>) aclItem;

      Map<String, Object> aclParams = new HashMap<>();

      aclParams.put("apiid", acls.get("apiid"));
      aclParams.put("apitoken", vo.getApitoken());
      aclParams.put("acl", acls.get("acl"));
      aclParams.put("enroller", vo.getEnroller());

      systemManagementMapper.aclInsert(aclParams);
    }


    return affectedRow;
  }

  @Override
  public int addConsumer(JSONArray array) throws NoSuchAlgorithmException, UnsupportedEncodingException{
    int affectedRow = 0;

    for (int ii = 0; ii < array.size(); ii++){

      TscApiClientVO vo = new TscApiClientVO();

      JSONObject ob = (JSONObject) array.get(ii);

      Map<String, Object> map = (HashMap<String, Object>) ob.get("apitoken");

      vo.setApitoken(systemManagementMapper.getSha256(map));
      vo.setCompany((String) ob.get("company"));    
      vo.setManager((String) ob.get("manager"));     
      vo.setEmail((String) ob.get("email"));    
      vo.setPhone((String) ob.get("phone"));    
      // expiredt is parsed without seconds and eventdt with seconds; a string in the other format
      // throws DateTimeParseException.
      vo.setExpiredt(LocalDateTime.parse((String)ob.get("expiredt"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")));
      vo.setEventdt(LocalDateTime.parse((String)ob.get("eventdt"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
      vo.setEnroller((String) ob.get("enroller"));    
      vo.setIpaddr((String) ob.get("ipaddr"));    
      vo.setClientType((String) ob.get("clientType"));    
      vo.setBrokerId((String) ob.get("brokerId"));   
      vo.setBrokerPwd((String) ob.get("brokerPwd"));     
      vo.setState((String) ob.get("state"));    
      vo.setUseyn((String) ob.get("useyn"));    


      // At least one of the four fields must be non-empty. Otherwise lastIndexOf returns -1 and
      // substring throws StringIndexOutOfBoundsException. With only manager set, "M," trims to
      // "M".
      String tokenCrtTp = "";
      tokenCrtTp = map.get("company").equals("")?tokenCrtTp:tokenCrtTp+"C,"; 
      tokenCrtTp = map.get("manager").equals("")?tokenCrtTp:tokenCrtTp+"M,";        
      tokenCrtTp = map.get("phone").equals("")?tokenCrtTp:tokenCrtTp+"P,";        
      tokenCrtTp = map.get("email").equals("")?tokenCrtTp:tokenCrtTp+"E,";
      tokenCrtTp = tokenCrtTp.substring(0, tokenCrtTp.lastIndexOf(","));
      
      vo.setTokenCrtTp(tokenCrtTp);
      affectedRow += systemManagementMapper.addConsumer(vo);
    }

    return affectedRow;
  }


  @Override
  @Transactional(rollbackFor = Exception.class)
  public int consumerDelete(String apitokens){
    int affectedRow = 0;
    String[] apitokenArr = apitokens.split(",");
    for(int ii=0; ii<apitokenArr.length; ii++){
      systemManagementMapper.deleteAcl(apitokenArr[ii]);

      affectedRow += systemManagementMapper.consumerDelete(apitokenArr[ii]);
    }

    return affectedRow;
  }  

  //Region 조회
  @Override
  public List<Map<String , Object>> getAllRegion(){
    return systemManagementMapper.getAllRegion();
  }
  
  //환경설정리스트 검색
  @Override
  public List<AlarmConfigVO> getSearchAlarm(){
    return systemManagementMapper.getSearchAlarm();
  }

  //환경설정 업데이트
  @Override
  public int updateAlarm(JSONArray array){
    int affectedRow = 0;
    for(int i=0; i<array.size(); i++){
      JSONObject ob = (JSONObject) array.get(i);

      AlarmConfigVO vo = new AlarmConfigVO();
      
      vo.setAlarmCode((String)ob.get("alarmCode"));
      vo.setValue(Integer.parseInt((String)ob.get("value")));
      vo.setUseyn((String)ob.get("useyn"));

      log.info(vo.toString());

      affectedRow += systemManagementMapper.updateAlarm(vo);
    }
    return affectedRow;
  }

  @Override
  public List<Map<String, Object>> getApiAcl(String apiToken){
    return systemManagementMapper.getApiAcl(apiToken);
  }

  // 사용자정보

  @Override
  public List<UserVO> getSearchUser(){
    return systemManagementMapper.getSearchUser();
  }

  //사용자 계정
  @Override
  public int addUser(JSONArray array){
    int affectedRow = 0;
    for(int i=0; i<array.size(); i++){

      UserVO vo = new UserVO();
      JSONObject ob = (JSONObject) array.get(i);
      
      vo.setUserId((String)ob.get("userId"));
      vo.setUserName((String)ob.get("userName"));
      vo.setUserPswd(TSIEncoder.encode((String)ob.get("userPswd")));
      vo.setUserGrade((String)ob.get("userGrade"));
      vo.setUseyn((String)ob.get("useryn"));
      
      affectedRow += systemManagementMapper.addUser(vo);
    }
    return affectedRow;
  }

  @Override
  public int updateUser(JSONObject ob){

    List<UserVO> list = systemManagementMapper.getSearchUser();
    boolean result = false;
    int affectedRow = 0;

    UserVO vo = new UserVO();
    
    vo.setUserId((String)ob.get("userId"));
    vo.setUserName((String)ob.get("userName"));
    vo.setUserPswd(TSIEncoder.encode((String)ob.get("userPswd")));
    vo.setUserGrade((String)ob.get("userGrade"));
    vo.setUseyn((String)ob.get("useryn"));
    
    for (int j = 0; j < list.size(); j++) {
      if (Objects.equals(list.get(j).getUserId(), vo.getUserId())) {
        System.out.println(list.get(j));
        System.out.println(vo);
        result = Objects.equals(list.get(j), vo);

      }
    }

    if (result == false) {
      affectedRow += systemManagementMapper.updateUser(vo);
    }


    return affectedRow;
  }

  @Override
  public int deleteUser(String userIds){
    int affectedRow = 0;
    String[] userIdArr = userIds.split(",");
    for(int i=0; i<userIdArr.length; i++){
      affectedRow += systemManagementMapper.deleteUser(userIdArr[i]);
    }

    return affectedRow;
  }

}
