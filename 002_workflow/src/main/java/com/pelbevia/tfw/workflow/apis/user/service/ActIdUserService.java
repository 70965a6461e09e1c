/*
 * Service contract for user entities, inheriting all operations from SuperService.
 */
package com.pelbevia.tfw.workflow.apis.user.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;

public interface ActIdUserService extends SuperService<ActIdUser> {}
