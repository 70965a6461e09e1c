package com.pelbevia.tfw.workflow.apis.support;

import java.io.InputStream;
import java.util.List;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.engine.ProcessEngineConfiguration;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 流程图生成：用引擎的流程图生成器和 FlowableConfig 设置的字体画出 PNG，高亮给定的节点与连线
 */
@Component
public class BpmnDiagramGenerator {

    @Autowired
    private ProcessEngineConfiguration processEngineConfiguration;

    /**
     * Returns a PNG stream of the given model. activityIds and flowIds name the nodes and sequence
     * flows to highlight, and the caller must close the stream.
     */
    public InputStream generateDiagram(BpmnModel bpmnModel, List<String> activityIds, List<String> flowIds) {
        // Scale factor 1.0 draws at the model's own coordinates. The generator, fonts and class
        // loader all come from the engine configuration, so the image follows engine-wide
        // settings.
        return processEngineConfiguration.getProcessDiagramGenerator().generateDiagram(bpmnModel, "png", activityIds, flowIds,
                processEngineConfiguration.getActivityFontName(), processEngineConfiguration.getLabelFontName(),
                processEngineConfiguration.getAnnotationFontName(), processEngineConfiguration.getClassLoader(), 1.0, true);
    }
}
