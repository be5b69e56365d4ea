/*
 * Adds the injected class-file transformer to the injected load-time weaver and publishes that
 * same weaver under the bean name platformLoadTimeWeaver.
 */
package io.lanrara.common.configuration;

import java.lang.instrument.ClassFileTransformer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.instrument.classloading.LoadTimeWeaver;

@Configuration
public class PlatformConfiguration {
	
	
	@Autowired
	protected LoadTimeWeaver loadTimeWeaver;
	
	@Autowired
	protected ClassFileTransformer classTransformManager;
	

	@Bean(name = "platformLoadTimeWeaver")
	public LoadTimeWeaver platformLoadTimeWeaver() {
		
		loadTimeWeaver.addTransformer(classTransformManager);
		
		return loadTimeWeaver;
		
	}

}
