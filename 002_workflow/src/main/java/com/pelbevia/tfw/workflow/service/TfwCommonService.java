package com.pelbevia.tfw.workflow.service;

import java.util.List;

/**
 * Lookups from definition keys, ids and groups to names and users.
 */
public interface TfwCommonService {

    List<String> queryDefId(String processDefinitionKey);

    String queryDefName(String processDefinitionId);

    List<String> queryUserIds(String groupId);

    String queryUserName(String userId);
}
