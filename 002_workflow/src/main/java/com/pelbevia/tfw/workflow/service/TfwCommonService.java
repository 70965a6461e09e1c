package com.pelbevia.tfw.workflow.service;

import java.util.List;

/**
 * Lookups from definition and user names to their ids, and from ids back to names.
 */
public interface TfwCommonService {

    List<String> queryDefId(String defName);

    String queryDefName(String processDefinitionId);

    List<String> queryUserIds(String userName);

    String queryUserName(String userId);
}
