/*
 * Adjusts the Spring Boot Flowable engine configuration before the engine is built. It sets one
 * font name for activity, label and annotation text, then runs the custom property initialisation.
 */
package com.pelbevia.tfw.workflow.config;

import org.flowable.editor.language.json.converter.TfwCustomPropertyInit;
import org.flowable.spring.SpringProcessEngineConfiguration;
import org.flowable.spring.boot.EngineConfigurationConfigurer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FlowableConfig implements EngineConfigurationConfigurer<SpringProcessEngineConfiguration> {
    @Override
    public void configure(SpringProcessEngineConfiguration springProcessEngineConfiguration) {
        // The same font name is used for all three text kinds, so diagram text needs that font to
        // render as intended.
        springProcessEngineConfiguration.setActivityFontName("宋体");
        springProcessEngineConfiguration.setLabelFontName("宋体");
        springProcessEngineConfiguration.setAnnotationFontName("宋体");

        //初始化自定义属性字段
        createCustomPropertyInit().init();
    }

    /**
     * Exposed as a bean and also called from configure, so init() runs whenever the engine is
     * configured.
     */
    @Bean
    public TfwCustomPropertyInit createCustomPropertyInit() {
        return new TfwCustomPropertyInit();
    }
}
