/*
 * Contract for a site agreement entity, adding a taxonomy and a required flag to the entity,
 * priority, alias, site marker, soft delete and contents contracts it extends.
 */
package io.lanrara.common.site.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.Contents;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SiteMarker;
import io.lanrara.common.jpa.domain.template.SoftDelete;

public interface SiteAgreement extends EssentialEntity, Priority, Alias, SiteMarker, SoftDelete, Contents {
	public String getTaxonomy();

	public void setTaxonomy(String taxonomy);

	public Boolean isRequire();

	public void setRequire(Boolean require);
}
