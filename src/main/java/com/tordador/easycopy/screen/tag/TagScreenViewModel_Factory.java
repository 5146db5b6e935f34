/*
 * Builds TagScreenViewModel instances from a tag repository and a copy-item repository. Both come
 * from providers that are read on each get(), and then newInstance() calls the constructor.
 */
package com.tordador.easycopy.screen.tag;

import com.tordador.easycopy.repository.CopyItemRepository;
import com.tordador.easycopy.repository.TagItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagScreenViewModel_Factory implements Factory<TagScreenViewModel> {
  /**
   * The tag repository is the constructor's first argument, even though the field is named plainly
   * "repository".
   */
  private final Provider<TagItemRepository> repositoryProvider;

  private final Provider<CopyItemRepository> copyItemRepositoryProvider;

  public TagScreenViewModel_Factory(Provider<TagItemRepository> repositoryProvider,
      Provider<CopyItemRepository> copyItemRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.copyItemRepositoryProvider = copyItemRepositoryProvider;
  }

  @Override
  public TagScreenViewModel get() {
    // Swapping these two arguments would not compile, because the repository types differ. Each
    // call returns a new view model.
    return newInstance(repositoryProvider.get(), copyItemRepositoryProvider.get());
  }

  public static TagScreenViewModel_Factory create(
      Provider<TagItemRepository> repositoryProvider,
      Provider<CopyItemRepository> copyItemRepositoryProvider) {
    return new TagScreenViewModel_Factory(repositoryProvider, copyItemRepositoryProvider);
  }

  public static TagScreenViewModel newInstance(TagItemRepository repository,
      CopyItemRepository copyItemRepository) {
    return new TagScreenViewModel(repository, copyItemRepository);
  }
}
